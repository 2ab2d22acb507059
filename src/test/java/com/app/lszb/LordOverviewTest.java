/*
 * Gives a role copper, sets one building's type and level, adds 20 troops and four items, then
 * walks the lord's overview tabs. Items are used from the resource, status and building tabs, each
 * through the same item list. Each use is checked by waiting for a label, a fief state or the
 * client's equip list to change. The last part opens the third build queue and starts building on
 * the fourth plot.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.role.view.RoleChooseBuildingView;
import com.lorlevo.role.view.RoleInformationView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.role.view.RoleTechQueueView;

import org.junit.Test;

import standin.CityDesk;
import standin.ItemDesk;
import standin.World;
import unnamed.EquipManager2;

public class LordOverviewTest extends JobTest {

	@Test
	public void theLordsOverviewShowsHisFiefUsesProductionItemsAndOpensAQueue() throws Exception {
		World.Role role = servers.game.world.createRole("lord17", "刘表", 1, 2);
		role.copper = 4321;
		World.Fief fief = role.fiefs.get(0);
		fief.buildings.get(4).type = 4;
		fief.buildings.get(4).level = 1;
		fief.troops.put(1, 20);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		// Each use below taps the first row of the item list that opens.
		for (String item : new String[] { "2001", "2002", "jianzhuduilie", "3005" })
			items.give(role, item, 1);
		CityDesk city = servers.game.world.desk(CityDesk.class);
		loginAsNewPlayer("lord17");
		on(FieldView.class);
		game.tapOn("君主");
		on(RoleInformationView.class);
		assertEquals("4321", game.textOf("铜钱"));
		assertEquals("20/100", game.textOf("人口")); // the troops, and what the houses hold
		game.tapOn("查看研究");
		on(RoleTechQueueView.class);
		game.tapOn("关闭");
		on(RoleInformationView.class);

		// the fief's production: more copper and more grain for a while
		game.tapOn("资源");
		on(RoleResourceView.class);
		game.tapOn("人头按钮");
		on(ItemListView.class);
		game.tap(560, 111); // 使用道具 of 通商令
		on(RoleResourceView.class);
		// The label is polled for up to five seconds rather than read once.
		assertTrue(game.waitFor(() -> "铜钱加成".equals(game.textOf("人头税")), 5000));
		assertTrue(city.isWorking(fief, 2));
		game.tapOn("水田按钮");
		on(ItemListView.class);
		game.tap(560, 111); // 使用道具 of 屯田令
		on(RoleResourceView.class);
		assertTrue(game.waitFor(() -> "粮食加成".equals(game.textOf("水田")), 5000));
		assertTrue(city.isWorking(fief, 3));

		// a status: the war drum, for eight hours
		game.tap(550, 76); // the tab 状态
		on(RoleStatusView.class);
		game.tap(754, 271); // 使用 on the second row, 战鼓
		on(ItemListView.class);
		game.tap(560, 111); // 使用道具 of 战鼓
		on(RoleStatusView.class);
		assertEquals(0, items.count(role, "3005"));
		// Polled until the client's equip list holds one entry, which must then show a count of 5.
		assertTrue(game.waitFor(() -> EquipManager2.getInstance().getEquipList().length == 1, 5000));
		assertEquals(5, EquipManager2.getInstance().getEquipList()[0].getCount());
		game.shot("role_status");

		// the third build queue is opened with an item; the first builds on an empty plot
		game.tap(318, 76); // the tab 建筑
		on(RoleBuildingView.class);
		// The third queue starts closed.
		assertEquals("该建筑队列还未开启", game.textOf("建筑3"));
		game.tapOn("按钮3");
		on(ItemListView.class);
		game.tap(560, 111); // 使用道具 of 建筑队列令
		dialogSays("建筑队列增加成功");
		on(RoleBuildingView.class);
		assertTrue(city.isWorking(fief, 1));
		assertEquals("空闲", game.textOf("建筑3"));
		game.tapOn("按钮1");
		on(RoleChooseBuildingView.class);
		game.tap(400, 252); // the empty plot, fourth
		on(BuildView.class);
		game.tapOn("建造");
		// Starting the build leads back to the city, and the fourth plot (index 3) then has type 2
		// and state 3.
		on(FieldView.class);
		assertEquals(2, fief.buildings.get(3).type);
		assertEquals(3, fief.buildings.get(3).state);
	}
}
