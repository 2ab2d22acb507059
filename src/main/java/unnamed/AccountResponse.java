/*
 * Wraps one TaskBatch in a ControllerResponse, kept by reference, so later changes to that batch
 * show through.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: account.
 */
public class AccountResponse extends ControllerResponse {
	private TaskBatch account;

	public TaskBatch getAccount() {
		return account;
	}

	public void setAccount(TaskBatch account) {
		this.account = account;
	}
}
