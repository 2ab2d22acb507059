/*
 * Adds a name and a Badge2 array to the common reply header; both are stored by reference and are
 * null until their setters run.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: name, entries.
 */
public class NamedListResponse extends ControllerResponse {
	private String name;
	private Badge2[] entries;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Badge2[] getEntries() {
		return entries;
	}

	public void setEntries(Badge2[] entries) {
		this.entries = entries;
	}
}
