/*
 * A newer version than the client's 12.04.00 first brings an update suggestion at login, and
 * cancelling it lets the login go on. Once forceUpdate is set, entering a server is refused with a
 * demand to update.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.login.view.ServerListView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

public class VersionTest extends JobTest {

	@Test
	public void anOlderClientIsAskedToUpdateAndTheGameServerMayRequireIt() {
		System.setProperty("standin.version", "12.04.01");
		servers.gateway.register("hero70", "secret1");
		game.enter("账号框", "hero70");
		game.enter("密码框", "secret1");
		game.tapOn("登陆");
		on(ConfirmDialogView.class);
		assertEquals("当前版本12.04.00，最新版本12.04.01，建议更新", game.dialogText());
		game.tapOn("取消"); // the update may wait: the login goes on
		on(ServerListView.class);

		System.setProperty("standin.forceUpdate", "true");
		game.tap(550, 86); // the first server of the list
		dialogSays("请更新版本到12.04.01");
	}
}
