/*
 * Response carrying an array of RecordData entries, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class RecordListResponse extends ControllerResponse {
	private RecordData[] records;

	public void setRecords(RecordData[] trades) {
		this.records = trades;
	}

	public RecordData[] getRecords() {
		return records;
	}
}
