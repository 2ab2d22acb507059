/*
 * Demolishes two buildings of a fresh fief. The farm goes at once, using the one demolition item
 * the role holds. The level 2 house cannot use an item once that item is spent, and is taken down
 * one level on a timer instead. Both the server's values (level, type, state, item count) and the
 * city's drawn building (level, stars, defense) are checked, with a wait wherever the change
 * arrives later.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.DeleteView;
import com.lorlevo.building.view.FarmView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.HouseView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;
import unnamed.DeleteItemListView;

public class DemolishTest extends JobTest {

	@Test
	public void aFarmGoesAtOnceWithAnItemAndAHouseLevelByLevel() throws Exception {
		World.Role role = servers.game.world.createRole("lord11", "鲁肃", 1, 3);
		World.Fief fief = role.fiefs.get(0);
		World.Building house = fief.buildings.get(1);
		World.Building farm = fief.buildings.get(2);
		// Level 2 means one level-by-level step leaves level 1 with the type kept, unlike the
		// farm, whose type drops to 0.
		house.level = 2;
		servers.game.world.desk(ItemDesk.class).give(role, "chaihuiling", 1);
		loginAsNewPlayer("lord11");
		on(FieldView.class);

		// with the item: the farm is gone at once, and the item is used up
		tapOn(farm);
		on(FarmView.class);
		game.tapOn("拆除");
		on(DeleteView.class);
		game.tapOn("一次性");
		on(DeleteItemListView.class);
		game.shot("demolish_items");
		game.tap(560, 111); // 使用道具
		on(FieldView.class);
		// shown(farm) is the city's drawn building, which changes only after the game handles the
		// reply, so it is waited for rather than read once.
		assertTrue(game.waitFor(() -> shown(farm).getLevel() == 0, 5000));
		assertEquals(0, farm.type);
		assertEquals(0, servers.game.world.desk(ItemDesk.class).count(role, "chaihuiling"));

		// without one, the item can't be used
		tapOn(house);
		on(HouseView.class);
		game.tapOn("拆除");
		on(DeleteView.class);
		game.tapOn("一次性");
		on(DeleteItemListView.class);
		game.tap(560, 111); // 使用道具
		// With no item left, the tap stays on the item list, and the house keeps its level.
		on(DeleteItemListView.class);
		assertEquals(2, house.level);
		game.tapOn("关闭");

		// level by level: the house goes down one level when its time is up
		on(DeleteView.class);
		game.tapOn("逐级");
		on(ConfirmDialogView.class);
		assertEquals("确定拆除该建筑吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("拆除成功");
		// State 4 and a shown defense of 4 are read right after the dialog. The wait below allows
		// 15 seconds for the step to end, which shows as stars 1 and defense 0.
		assertEquals(4, house.state);
		assertEquals(4, shown(house).getDefense());
		assertTrue(game.waitFor(() -> shown(house).getStars() == 1 && shown(house).getDefense() == 0, 15000));
		assertEquals(1, house.level);
		assertEquals(2, house.type);
	}
}
