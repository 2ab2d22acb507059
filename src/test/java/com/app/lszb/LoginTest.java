/*
 * Refuses a wrong password with a dialog, then logs in with the right one. As the account has no
 * role yet, choosing the first server lands on the role creation screen.
 */
package com.app.lszb;

import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.ServerListView;

import org.junit.Test;

public class LoginTest extends JobTest {

	@Test
	public void loginRefusesAWrongPasswordThenChoosesAServer() {
		servers.gateway.register("hero02", "secret2");
		game.enter("账号框", "hero02");
		game.enter("密码框", "wrong22");
		game.tapOn("登陆");
		dialogSays("密码错误");
		game.enter("密码框", "secret2");
		game.tapOn("登陆");
		on(ServerListView.class);
		game.tap(550, 86); // the first server of the list
		on(CreateRoleView.class);
	}
}
