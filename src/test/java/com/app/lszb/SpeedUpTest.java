/*
 * Fills the two-place build queue with a house and a farm upgrade, then checks that a third
 * construction offers the queue item. Because the lord has no gold, the house is finished with the
 * speed-up item, and the farm is cancelled. The server's buildings are checked directly. The
 * field's drawing is polled through shown(...), since it redraws only after the server answers.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.FarmView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.HouseView;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.building.view.UpgradeView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.CityDesk;
import standin.ItemDesk;
import standin.World;

public class SpeedUpTest extends JobTest {

	@Test
	public void aFullQueueTakesAQueueItemAndConstructionsAreSpedUpOrCancelled() throws Exception {
		World.Role role = servers.game.world.createRole("lord12", "吕蒙", 1, 3);
		// No gold, so the instant finish later is refused and the speed-up item has to be used.
		role.gold = 0;
		World.Fief fief = role.fiefs.get(0);
		fief.buildings.get(0).level = 10;
		World.Building house = fief.buildings.get(1);
		World.Building farm = fief.buildings.get(2);
		house.level = 9;
		farm.level = 9;
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		// One queue item and one speed-up item, both used up below.
		items.give(role, "jianzhuduilie", 1);
		items.give(role, "jiasuling", 1);
		loginAsNewPlayer("lord12");
		on(FieldView.class);

		upgrade(house, HouseView.class);
		upgrade(farm, FarmView.class);
		assertEquals("2/2", game.textOf("建筑队列"));

		// the queue is full: a third construction offers the build-queue item, which adds places
		tapOn(fief.buildings.get(3));
		on(BuildView.class);
		game.tapOn("建造");
		on(ConfirmDialogView.class);
		assertEquals("建筑队列已满", game.dialogText());
		game.tapOn("确定");
		on(ItemListView.class);
		game.tap(560, 111); // 使用道具
		dialogSays("建筑队列增加成功");
		assertTrue(servers.game.world.desk(CityDesk.class).isWorking(fief, 1));
		assertEquals(0, items.count(role, "jianzhuduilie"));
		// Two working out of five places: the item raised the queue from 2 places to 5.
		assertEquals("2/5", game.textOf("建筑队列"));

		// no gold to finish the house at once, but the speed-up item finishes it
		tapOn(house);
		on(SpeedUpView.class);
		game.tapOn("加速建造");
		on(SpeedupView.class);
		assertEquals("1", game.textOf("消耗"));
		game.tapOn("立即完成");
		dialogSays("黄金不足");
		game.shot("speedup_items");
		game.tap(650, 111); // 使用道具 of the speed-up item
		on(FieldView.class);
		assertEquals(10, house.level);
		// State 0 once finished; an upgrade under way has state 3, as upgrade() asserts.
		assertEquals(0, house.state);
		assertEquals(0, items.count(role, "jiasuling"));
		assertTrue(game.waitFor(() -> shown(house).getStars() == 10 && shown(house).getDefense() == 0, 5000));

		// the farm's upgrade is cancelled
		tapOn(farm);
		on(SpeedUpView.class);
		game.tapOn("取消建造");
		on(ConfirmDialogView.class);
		assertEquals("确定取消吗？", game.dialogText());
		game.tapOn("确定");
		on(FieldView.class);
		assertEquals(0, farm.state);
		// Cancelling keeps level 9, and the queue reads 0/5 because the house had already
		// finished.
		assertEquals(9, farm.level);
		assertTrue(game.waitFor(() -> shown(farm).getDefense() == 0, 5000));
		assertEquals(9, shown(farm).getStars());
		assertEquals("0/5", game.textOf("建筑队列"));
	}

	/** The building's screen offers the upgrade, which is asked for. */
	private void upgrade(World.Building building, Class<?> screen) {
		tapOn(building);
		on(screen);
		game.tapOn("升级");
		on(UpgradeView.class);
		game.tapOn("升级");
		on(FieldView.class);
		// 3 is the state the server gives a building once its upgrade has started.
		assertEquals(3, building.state);
	}
}
