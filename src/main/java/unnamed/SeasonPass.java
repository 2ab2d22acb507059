/*
 * Holds three independent ints set one by one; count is not worked out from startValue and
 * endValue.
 */
package unnamed;

/**
 * Data decoded by CounterReader: startValue, endValue, count.
 */
public class SeasonPass {
	private int startValue;
	private int endValue;
	private int count;

	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}

	public void setEndValue(int endValue) {
		this.endValue = endValue;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
