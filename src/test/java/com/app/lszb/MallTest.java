/*
 * Walks a player into the mall building and trades there twice: strengthening stones and copper
 * for refining stones, then two bronze swords for an iron one. Items are given on the ItemDesk
 * before login, and results are read back from the desk and from the role's copper.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.mall.view.MallDetailView;
import com.lorlevo.mall.view.MallView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class MallTest extends JobTest {

	@Test
	public void aPlayerExchangesStonesAndSwordsInTheMall() throws Exception {
		World.Role role = servers.game.world.createRole("hero19", "刘表", 1, 2);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		items.give(role, "qianghuashi", 4);
		items.giveEquip(role, "青铜剑");
		items.giveEquip(role, "青铜剑");
		loginAsNewPlayer("hero19");
		on(FieldView.class);

		// the mall at the foot of the city
		game.drag(400, 300, 400, 100);
		FieldView city = (FieldView) game.top();
		// The building's position in the city is turned into screen coordinates by subtracting the
		// view's current offsets, so the tap hits it however far the drag scrolled.
		game.tap(160 - city.getOffsetX() + 48, 540 - city.getOffsetY() + 36);
		dialogSays("欢迎来到商城");
		on(MallView.class);

		// two refining stones, each for 500 copper and two strengthening stones
		game.tap(292, 135);
		on(MallDetailView.class);
		assertEquals("精炼石", game.textOf("道具名称"));
		// Four strengthening stones at two per exchange allow exactly two exchanges.
		assertEquals("2", game.textOf("最大数量"));
		// a number too large to count gives the most there is
		game.enter("兑换数量", "9999999999");
		// A number beyond int range is clamped to the maximum of 2 instead of being rejected.
		assertEquals("2", game.textOf("兑换数量"));
		game.enter("兑换数量", "2");
		game.tapOn("兑换");
		dialogSays("兑换成功");
		assertEquals(2, items.count(role, "jinglianshi"));
		assertEquals(0, items.count(role, "qianghuashi"));
		// Two exchanges at 500 copper each take 1000 copper, leaving 4000.
		assertEquals(4000, role.copper);
		// no stones left for another
		on(MallView.class);
		game.tap(292, 135);
		on(MallDetailView.class);
		// All four stones are spent, so the maximum falls to 0.
		assertEquals("0", game.textOf("最大数量"));
		game.tapOn("关闭");

		// an iron sword for two bronze ones
		on(MallView.class);
		game.tap(482, 135);
		on(MallDetailView.class);
		assertEquals("铁剑", game.textOf("道具名称"));
		game.tapOn("兑换");
		dialogSays("兑换成功");
		// Both bronze swords are consumed, so the iron sword is the role's only equipment.
		assertEquals(1, items.equips(role).size());
		assertEquals("铁剑", items.equips(role).get(0).code);
	}
}
