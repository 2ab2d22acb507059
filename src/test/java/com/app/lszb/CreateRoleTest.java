/*
 * Checks role creation for a new account. An empty name is refused, and so is a name already held
 * by another role, and neither attempt creates a role. A free name leads through the success
 * screen and the nation screens to the city, after which the server holds the role under that
 * name.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.ChooseNationView;
import com.lorlevo.login.view.CreateRoleSuccessView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.JoinNationPromptView;

import org.junit.Test;

import standin.World;

public class CreateRoleTest extends JobTest {

	@Test
	public void aNewPlayerCreatesARoleChoosesANationAndLandsInTheCity() throws Exception {
		// The name 关羽 is taken by another account first, so the second attempt meets the duplicate
		// rule.
		servers.game.world.createRole("other05", "关羽", 1, 2);
		loginAsNewPlayer("hero05");
		on(CreateRoleView.class);
		game.enter("名称框", "");
		game.tapOn("创建");
		dialogSays("角色名不能为空");
		game.enter("名称框", "关羽");
		game.tapOn("创建");
		dialogSays("该角色名已存在");
		on(CreateRoleView.class);
		// The refused attempts have left no role for the account.
		assertNull(servers.game.world.role("hero05"));
		game.enter("名称框", "赵云");
		game.tapOn("创建");
		on(CreateRoleSuccessView.class);
		game.tapOn("确定");
		on(ChooseNationView.class);
		game.shot("nations");
		// This taps a fixed point of the nation list; which nation it picks is not checked.
		game.tap(400, 120);
		on(JoinNationPromptView.class);
		game.tapOn("确定");
		on(FieldView.class);
		game.shot("city");
		World.Role role = servers.game.world.role("hero05");
		assertNotNull(role);
		assertEquals("赵云", role.name);
	}
}
