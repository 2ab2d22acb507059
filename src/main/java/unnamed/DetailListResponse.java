/*
 * Response carrying an array of Account details beside the base response fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class DetailListResponse extends ControllerResponse {
	private Account[] details;

	public void setDetails(Account[] details) {
		this.details = details;
	}
}
