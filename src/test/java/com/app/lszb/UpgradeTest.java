/*
 * Upgrading a house on the field. With 200 copper, the 300-copper upgrade is refused and the
 * house's state stays 0. With 1000 copper it starts, costing 300 copper and 200 food. Within 15 s
 * the field shows the house at level 2.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.HouseView;
import com.lorlevo.building.view.UpgradeView;

import org.junit.Test;

import standin.World;

public class UpgradeTest extends JobTest {

	@Test
	public void aHouseIsUpgradedOneLevelWhenTheLordHasTheCopper() throws Exception {
		World.Role role = servers.game.world.createRole("lord10", "周瑜", 1, 3);
		role.copper = 200;
		World.Building house = role.fiefs.get(0).buildings.get(1);
		loginAsNewPlayer("lord10");
		on(FieldView.class);

		upgrade(house);
		dialogSays("铜钱不足");
		on(FieldView.class);
		assertEquals(0, house.state);

		role.copper = 1000;
		upgrade(house);
		on(FieldView.class);
		assertEquals(3, house.state);
		// 1000 - 300 = 700 copper and 5000 - 200 = 4800 food, the costs the upgrade screen showed.
		assertEquals(700, role.copper);
		assertEquals(4800, role.food);
		assertEquals("700", game.textOf("铜钱"));
		assertEquals(3, shown(house).getDefense());

		// The field's sprite must reach two stars, and its getDefense value, 3 while upgrading,
		// must fall to 0 within 15 s.
		assertTrue(game.waitFor(() -> shown(house).getStars() == 2 && shown(house).getDefense() == 0, 15000));
		assertEquals(2, house.level);
		tapOn(house);
		on(HouseView.class);
		assertEquals("2", game.textOf("等级"));
	}

	/** The house's screen offers the upgrade, which tells its cost, and the upgrade is asked for. */
	private void upgrade(World.Building house) {
		tapOn(house);
		on(HouseView.class);
		game.tapOn("升级");
		on(UpgradeView.class);
		assertEquals("300", game.textOf("铜钱"));
		assertEquals("200", game.textOf("粮食"));
		assertEquals("需要官府达到1级", game.textOf("建筑"));
		game.tapOn("升级");
	}
}
