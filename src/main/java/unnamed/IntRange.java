/*
 * Stores maxValue and minValue separately; nothing checks that minValue does not exceed maxValue,
 * so a decoded pair can be inverted.
 */
package unnamed;

/**
 * Data decoded by ScoreRecordReader: maxValue, minValue.
 */
public class IntRange {
	private int maxValue;
	private int minValue;

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
}
