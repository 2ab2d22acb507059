/*
 * Registers an account on the gateway and opens the change-password screen from the account
 * manager. It then types the account, the old password and the same new password twice, and waits
 * up to 15 seconds for the gateway to hold the new password.
 */
package com.app.lszb;

import static org.junit.Assert.assertTrue;

import com.lorlevo.login.view.AccountManagerView;
import com.lorlevo.login.view.ChangePasswordView;

import org.junit.Test;

public class ChangePasswordTest extends JobTest {

	@Test
	public void changedPasswordReplacesTheOldOne() {
		servers.gateway.register("hero04", "secret4");
		game.tapOn("账号管理");
		on(AccountManagerView.class);
		game.tapOn("修改密码");
		on(ChangePasswordView.class);
		game.enter("账号框", "hero04");
		game.enter("原密码框", "secret4");
		game.enter("新密码框", "newpass4");
		game.enter("密码确认框", "newpass4");
		game.tapOn("修改");
		// The failure message is game.describe(), so a timeout reports which screen or dialog the
		// change stopped on.
		assertTrue(game.describe(), game.waitFor(() -> "newpass4".equals(servers.gateway.passwordOf("hero04")), 15000));
	}
}
