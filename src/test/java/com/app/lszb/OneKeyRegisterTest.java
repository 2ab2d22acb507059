package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.login.view.QuickRegisterSuccessView;

import org.junit.Test;

/**
 * Taps one-key registration and checks that the password shown for the new account is the one the
 * gateway holds for it.
 */
public class OneKeyRegisterTest extends JobTest {

	@Test
	public void oneKeyRegisterShowsTheNewAccountAndPassword() {
		game.tapOn("一键注册");
		on(QuickRegisterSuccessView.class);
		String account = game.textOf("账号");
		assertEquals(servers.gateway.passwordOf(account), game.textOf("密码"));
	}
}
