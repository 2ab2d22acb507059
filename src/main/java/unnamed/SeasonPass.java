package unnamed;

/**
 * Data decoded by CounterReader: startValue, endValue, count.
 */
public class SeasonPass {
	private int startValue;
	private int endValue;
	private int count;

	public int getStartValue() {
		return startValue;
	}

	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}

	public int getEndValue() {
		return endValue;
	}

	public void setEndValue(int endValue) {
		this.endValue = endValue;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
