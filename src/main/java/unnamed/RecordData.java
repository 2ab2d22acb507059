package unnamed;

/**
 * Data decoded by TradeRecordReader: firstValue, secondValue, thirdValue.
 */
public class RecordData {
	private int firstValue;
	private int secondValue;
	private int thirdValue;

	public int getFirstValue() {
		return firstValue;
	}

	public void setFirstValue(int firstValue) {
		this.firstValue = firstValue;
	}

	public int getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(int secondValue) {
		this.secondValue = secondValue;
	}

	public int getThirdValue() {
		return thirdValue;
	}

	public void setThirdValue(int thirdValue) {
		this.thirdValue = thirdValue;
	}
}
