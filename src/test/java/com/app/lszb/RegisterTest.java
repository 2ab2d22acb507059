/*
 * Checks the register screen: an empty account is refused, a taken name leaves its stored password
 * alone, and a new name is registered and sent to role creation.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.login.view.AccountRegisterView;
import com.lorlevo.login.view.CreateRoleView;

import org.junit.Test;

public class RegisterTest extends JobTest {

	@Test
	public void registerRefusesEmptyAndTakenNamesAndSendsANewPlayerToRoleCreation() {
		servers.gateway.register("taken", "secret1");
		game.tapOn("注册");
		on(AccountRegisterView.class);
		game.tapOn("注册");
		dialogSays("请输入账号");
		game.enter("账号框", "taken");
		game.enter("密码框", "secret2");
		game.enter("密码确认框", "secret2");
		game.tapOn("注册");
		dialogSays("账号已存在");
		assertEquals("secret1", servers.gateway.passwordOf("taken"));

		// Only the account changes; the passwords typed earlier stay in their fields.
		game.enter("账号框", "hero01");
		game.tapOn("注册");
		on(CreateRoleView.class);
		assertEquals("secret2", servers.gateway.passwordOf("hero01"));
	}
}
