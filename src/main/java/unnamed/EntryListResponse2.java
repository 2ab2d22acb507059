/*
 * A ControllerResponse carrying one Envelope2 array, kept by reference and null until setEntries
 * runs.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class EntryListResponse2 extends ControllerResponse {
	private Envelope2[] entries;
	
	public void setEntries(Envelope2[] entries) {
		this.entries = entries;
	}
	
	public Envelope2[] getEntries() {
		return this.entries;
	}
}
