/*
 * A ControllerResponse carrying one GridLayout summary, kept and returned by the same reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: summary.
 */
public class SummaryResponse extends ControllerResponse {
	private GridLayout summary;

	public GridLayout getSummary() {
		return summary;
	}

	public void setSummary(GridLayout summary) {
		this.summary = summary;
	}
}
