/*
 * Uses the lord's one free rename, which is refused first for an empty name and then for a name
 * another role holds. It then switches the field to a second fief and checks that the server
 * records that fief as the one shown.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorlevo.building.view.FieldListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.main.view.PlayerNameChangeView;

import org.junit.Test;

import standin.CityDesk;
import standin.World;

public class RenameAndSwitchCityTest extends JobTest {

	@Test
	public void theLordIsRenamedOnceAndSwitchesToHisOtherFief() throws Exception {
		// A role already holds the name the rename tries second, so that attempt is refused.
		servers.game.world.createRole("other08", "张飞", 1, 2);
		World.Role role = servers.game.world.createRole("lord08", "刘备", 1, 2);
		role.freeRename = true;
		World.Fief second = servers.game.world.addFief(role, servers.game.world.capital(2));
		loginAsNewPlayer("lord08");
		on(FieldView.class);

		game.tapOn("改名");
		on(PlayerNameChangeView.class);
		game.enter("输入框", "");
		game.tapOn("确定");
		on(PlayerNameChangeView.class); // an empty name is not sent
		game.enter("输入框", "张飞");
		game.tapOn("确定");
		dialogSays("该角色名已存在");
		on(PlayerNameChangeView.class);
		game.enter("输入框", "玄德");
		game.tapOn("确定");
		on(FieldView.class);
		assertEquals("玄德", game.textOf("名字"));
		assertEquals("玄德", role.name);
		// The free rename is spent, so the server clears the flag and the field hides its rename
		// button.
		assertFalse(role.freeRename);
		assertFalse(((FieldView) game.top()).getComponent("改名").isVisible());

		game.tapOn("切换");
		on(FieldListView.class);
		game.shot("city_list");
		game.tap(550, 190); // the second fief
		on(FieldView.class);
		// The field's city info carries the fief id in its rank stat.
		assertEquals(second.id, FieldView.getCityInfo((FieldView) game.top()).getStats().getRank());
		assertEquals(second.id, servers.game.world.desk(CityDesk.class).shown(role));
	}
}
