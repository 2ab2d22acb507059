/*
 * Response carrying an array of Squad groups beside the base fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class GroupListResponse extends ControllerResponse {
	private Squad[] groups;

	public void setGroups(Squad[] rooms) {
		this.groups = rooms;
	}

	public Squad[] getGroups() {
		return groups;
	}
}
