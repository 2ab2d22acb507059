/*
 * Checks that when the channel SDK's own login view is switched on through system properties, its
 * login button takes the SDK's player straight to role creation.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.LoginPluginView;

import org.junit.Test;

public class PluginLoginTest extends JobTest {

	@Override
	protected Class<?> loginScreen() {
		// the channel SDK has its own login, and its player is sdk_user1
		System.setProperty("plugin.isSupportLoginView", "true");
		System.setProperty("plugin.loginAccount", "sdk_user1");
		return LoginPluginView.class;
	}

	@Test
	public void pluginLoginEntersTheFirstServer() {
		game.tapOn("登陆");
		on(CreateRoleView.class);
		// The gateway holds the SDK account with its own name as password.
		assertEquals("sdk_user1", servers.gateway.passwordOf("sdk_user1"));
	}
}
