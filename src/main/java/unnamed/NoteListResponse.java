/*
 * Response carrying an array of Record notes, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class NoteListResponse extends ControllerResponse {
	private Record[] notes;

	public void setNotes(Record[] notes) {
		this.notes = notes;
	}

	public Record[] getNotes() {
		return notes;
	}
}
