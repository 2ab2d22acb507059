/*
 * Adds an Option2 array to the common reply header, stored and returned by reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: notes.
 */
public class NotesResponse extends ControllerResponse {
	private Option2[] notes;

	public Option2[] getNotes() {
		return notes;
	}

	public void setNotes(Option2[] notes) {
		this.notes = notes;
	}
}
