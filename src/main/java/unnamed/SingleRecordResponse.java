/*
 * A ControllerResponse that adds a single BookRecord, held by reference and returned as is by
 * getRecord.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: record.
 */
public class SingleRecordResponse extends ControllerResponse {
	private BookRecord record;

	public BookRecord getRecord() {
		return record;
	}

	public void setRecord(BookRecord record) {
		this.record = record;
	}
}
