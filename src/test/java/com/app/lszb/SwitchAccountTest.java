/*
 * Checks that switching account from the settings screen asks first. Cancelling keeps the player
 * in settings, and confirming returns to the login screen. From there, logging in as the same
 * account lists its last server, and a different account can then log in afresh.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

public class SwitchAccountTest extends JobTest {

	@Test
	public void switchingAccountsLeavesTheGameForTheLoginScreen() throws Exception {
		loginAsPlayer("hero50", "庞统");
		assertEquals("庞统", game.textOf("名字"));
		game.tapOn("设置");
		on(SettingView.class);
		// The same tap is made again after cancelling, so the confirm dialog must open every time,
		// not only once.
		game.tap(672, 88); // switch account
		on(ConfirmDialogView.class);
		assertEquals("确定切换账号吗？", game.dialogText());
		game.tapOn("取消");
		on(SettingView.class);
		game.tap(672, 88);
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(LoginView.class);

		// the server list shows the server the account last entered
		game.enter("账号框", "hero50");
		game.enter("密码框", "secret1");
		game.tapOn("登陆");
		on(ServerListView.class);
		assertEquals("本地服务器", game.textOf("服务器"));
		game.tapOn("关闭");
		on(LoginView.class);

		loginAsPlayer("hero51", "法正"); // another account, a new session
		assertEquals("法正", game.textOf("名字"));
	}
}
