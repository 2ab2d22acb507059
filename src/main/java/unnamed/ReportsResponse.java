/*
 * Adds a Product2 array to ControllerResponse's header, null until set and returned without
 * copying.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: the list of reports (an arena opponent's defence list).
 */
public class ReportsResponse extends ControllerResponse {
	private Product2[] reports;

	public Product2[] getReports() {
		return reports;
	}

	public void setReports(Product2[] reports) {
		this.reports = reports;
	}
}
