/*
 * Response carrying an array of Profile2 spells, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class SpellListResponse extends ControllerResponse {
	private Profile2[] spells;

	public void setSpells(Profile2[] rooms) {
		this.spells = rooms;
	}

	public Profile2[] getSpells() {
		return spells;
	}
}
