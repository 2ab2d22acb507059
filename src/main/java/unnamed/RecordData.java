/*
 * Holds three independent ints, each starting at 0 and replaced whenever its setter runs; no
 * relation among them is enforced.
 */
package unnamed;

/**
 * Data decoded by TradeRecordReader: firstValue, secondValue, thirdValue.
 */
public class RecordData {
	private int firstValue;
	private int secondValue;
	private int thirdValue;

	public void setFirstValue(int firstValue) {
		this.firstValue = firstValue;
	}

	public void setSecondValue(int secondValue) {
		this.secondValue = secondValue;
	}

	public void setThirdValue(int thirdValue) {
		this.thirdValue = thirdValue;
	}
}
