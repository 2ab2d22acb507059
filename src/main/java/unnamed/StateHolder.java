/*
 * Wraps a single OrderRecord, stored and returned by reference.
 */
package unnamed;

/**
 * Pushed message: state.
 */
public class StateHolder {
	private OrderRecord state;

	public OrderRecord getState() {
		return state;
	}

	public void setState(OrderRecord state) {
		this.state = state;
	}
}
