/*
 * Adds one BookRecord array to ControllerResponse's header, null until set and returned by
 * reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: records.
 */
public class RecordListResponse2 extends ControllerResponse {
	private BookRecord[] records;

	public BookRecord[] getRecords() {
		return records;
	}

	public void setRecords(BookRecord[] records) {
		this.records = records;
	}
}
