/*
 * Response that carries an array of Hero entries beside the base fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class BonusSetResponse extends ControllerResponse {
	private Hero[] bonuses;

	public void setBonuses(Hero[] bonuses) {
		this.bonuses = bonuses;
	}
}
