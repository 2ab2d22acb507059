/*
 * Response carrying an array of Summary rows, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class RowListResponse extends ControllerResponse {
	private Summary[] rows;

	public void setRows(Summary[] squadRooms) {
		this.rows = squadRooms;
	}

	public Summary[] getRows() {
		return rows;
	}
}
