/*
 * Response carrying an array of Item2 costs; the setter stores the caller's array itself, not a
 * copy.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class CostListResponse extends ControllerResponse {
	private Item2[] costs;

	public void setCosts(Item2[] rules) {
		this.costs = rules;
	}

	public Item2[] getCosts() {
		return costs;
	}
}
