/*
 * Works the hall of a second fief: switch to it, rename it, use two production items (the grain
 * one bought with gold), move it with the advanced move item after the plain one fails, and
 * abandon it. An empty rename and the plain move item, which the role does not hold, are refused
 * first. Each step is checked on both sides, against the server's fief, item and gold values and
 * against the client's BarracksManager data. hall and useItem both expect the city or the hall to
 * be showing when they start.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.fief.view.ChangeFiefNameView;
import com.lorlevo.fief.view.FiefLobbyView;
import com.lorlevo.fief.view.FiefRemoveItemListView;
import com.lorlevo.fief.view.RemoveCityListView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.CityDesk;
import standin.ItemDesk;
import standin.World;
import unnamed.BarracksManager;

public class FiefHallTest extends JobTest {

	@Test
	public void aSecondFiefIsRenamedGivenItemsMovedAndAbandoned() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("lord15", "曹丕", 1, 1);
		World.Fief second = world.addFief(role, world.city(2));
		ItemDesk items = world.desk(ItemDesk.class);
		// Only these two items are given; the grain item is bought with gold, which leaves item
		// 2002 at 0.
		for (String item : new String[] { "2001", "2004" })
			items.give(role, item, 1);
		CityDesk city = world.desk(CityDesk.class);
		loginAsNewPlayer("lord15");
		on(FieldView.class);
		game.tapOn("切换");
		on(FieldListView.class);
		// Switching only changes the fief shown, so hall(second) then taps that fief's own town
		// hall.
		game.tap(550, 190); // the second fief
		on(FieldView.class);
		hall(second);

		// renamed: a name is needed
		game.tapOn("修改封地");
		on(ChangeFiefNameView.class);
		// Nothing is typed yet, so the empty name meets the 1-to-5-character rule.
		game.tapOn("确定");
		dialogSays("封地名称长度为1到5个字");
		game.enter("输入框", "新城");
		game.tapOn("确定");
		dialogSays("修改封地名称成功");
		assertEquals("新城", second.name);
		// The client's stored fief name follows the rename on the server.
		assertEquals("新城", BarracksManager.getInstance().getBuildingById(second.id).getStats().getNickname());

		// more copper and more grain for a while, the grain item bought as it is used
		useItem("增加产钱", 560);
		dialogSays("增加铜钱产量成功");
		assertTrue(city.isWorking(second, 2));
		useItem("增加产量", 712); // 购买使用
		on(ConfirmDialogView.class);
		assertEquals("确定花费10黄金购买并使用屯田令吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("增加粮食产量成功");
		assertTrue(city.isWorking(second, 3));
		// This is gold after the 10-gold purchase of 屯田令.
		assertEquals(90, role.gold);
		assertEquals(0, items.count(role, "2002"));

		// moved: without the move item it can't be used; the advanced one moves it to a chosen city
		game.tapOn("迁移城池");
		on(FiefRemoveItemListView.class);
		// The plain move item is not held, so the tap stays on the list.
		game.tap(560, 111); // 使用道具 of 封地迁移令
		on(FiefRemoveItemListView.class);
		game.tap(560, 225); // 使用道具 of 封地高级迁移令
		on(RemoveCityListView.class);
		game.tap(550, 87); // 城池九
		on(ConfirmDialogView.class);
		assertEquals("确定把封地新城迁移到城池九(小型)吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("封地新城已迁移到城池九(小型)");
		assertEquals(9, second.city);
		assertEquals(0, items.count(role, "2004"));

		// abandoned: the city falls back to the main fief
		hall(second);
		game.tapOn("放弃封地");
		on(ConfirmDialogView.class);
		assertEquals("确定放弃封地新城吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("封地新城已被摧毁");
		on(FieldView.class);
		assertEquals(1, role.fiefs.size());
		// After the abandon, the city shown is the main fief's, whose id is read through
		// getStats().getRank().
		assertEquals(role.fiefs.get(0).id, FieldView.getCityInfo((FieldView) game.top()).getStats().getRank());
		// The client's fief list also drops to one.
		assertEquals(1, BarracksManager.getInstance().getBuildings().length);
	}

	/** The fief's town hall is tapped: its hall screen opens. */
	private void hall(World.Fief fief) {
		on(FieldView.class);
		// Plot 0 is the building whose tap opens FiefLobbyView.
		tapOn(fief.buildings.get(0));
		on(FiefLobbyView.class);
	}

	/** The hall's button offers an item, whose button at x is tapped (使用道具 or 购买使用). */
	private void useItem(String button, int x) {
		game.tapOn(button);
		on(ItemListView.class);
		// Every item button is tapped at y 111, the first row; x chooses between 使用道具 at 560 and
		// 购买使用 at 712.
		game.tap(x, 111);
	}
}
