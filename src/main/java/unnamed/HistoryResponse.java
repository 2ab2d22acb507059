/*
 * Adds one array to the common reply header; getHistory returns the array setHistory stored, not a
 * copy, or null if it was never set.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: history.
 */
public class HistoryResponse extends ControllerResponse {
	private BookRecord[] history;

	public BookRecord[] getHistory() {
		return history;
	}

	public void setHistory(BookRecord[] history) {
		this.history = history;
	}
}
