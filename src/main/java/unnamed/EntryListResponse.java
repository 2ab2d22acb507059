/*
 * Reply carrying a Widget array after the header fields it inherits from ControllerResponse.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: entries.
 */
public class EntryListResponse extends ControllerResponse {
	private Widget[] entries;

	public Widget[] getEntries() {
		return entries;
	}

	public void setEntries(Widget[] entries) {
		this.entries = entries;
	}
}
