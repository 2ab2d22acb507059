/*
 * Response carrying one Record note, which is null until setNote is called.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class NoteResponse extends ControllerResponse {
	private Record note;

	public Record getNote() {
		return this.note;
	}

	public void setNote(Record note) {
		this.note = note;
	}
}
