/*
 * Sets up a level 6 role with one hero, 50 troops of type 1 in its first fief and one recruiting
 * item, then recruits a second hero through the UI. It follows that hero through the position
 * swap, the renaming, taking the fief's troops, and storing and taking it out again. Each step is
 * checked against the server-side HeroDesk records. Copper is set directly on the role, first to
 * force a refusal and then to a known balance for the cost check.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroAdjustPositionView;
import com.lorlevo.hero.view.HeroFamousView;
import com.lorlevo.hero.view.HeroIncludingItemView;
import com.lorlevo.hero.view.HeroIncludingView;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroRenameView;
import com.lorlevo.hero.view.HeroStorageView;
import com.lorlevo.hero.view.HeroTroopView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.World;

public class HireHeroTest extends JobTest {

	@Test
	public void aPlayerRecruitsAHeroRenamesItAndStoresIt() throws Exception {
		World.Role role = servers.game.world.createRole("hero13", "曹操", 1, 1);
		role.level = 6; // leads two heroes
		role.fiefs.get(0).troops.put(1, 50);
		// Kept so the order can be checked after the positions are swapped.
		HeroDesk.Hero xu = servers.game.world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "许褚");
		servers.game.world.desk(ItemDesk.class).give(role, "gaojizhaomuling", 1);
		loginAsNewPlayer("hero13");
		on(FieldView.class);
		HeroDesk desk = servers.game.world.desk(HeroDesk.class);
		game.tapOn("武将");
		on(HeroManageView.class);
		game.tapOn("招募将领");
		on(HeroIncludingView.class);
		// an order for better candidates
		game.tapOn("高级刷新");
		on(HeroIncludingItemView.class);
		game.tap(562, 110); // 使用道具
		on(HeroIncludingView.class);
		assertEquals(0, servers.game.world.desk(ItemDesk.class).count(role, "gaojizhaomuling"));
		// too little copper for the candidate: the server refuses
		role.copper = 10;
		game.tap(400, 160);
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("铜钱不足");
		role.copper = 5000;
		game.tap(400, 160);
		on(ConfirmDialogView.class);
		// Keeps what lies between 招募 and 吗？ in the confirm text, so a text ending in 招募典韦吗？ gives
		// 典韦, the name the server record must carry.
		String name = game.dialogText().replaceAll(".*招募(.*)吗？", "$1");
		game.tapOn("确定");
		dialogSays("招募成功");
		// Index 1, because 许褚 already holds the first place.
		HeroDesk.Hero hero = desk.heroes(role).get(1);
		assertEquals(name, hero.name);
		assertEquals(role.fiefs.get(0).id, hero.fief);
		// Recruiting costs ten copper per growth point: with growth 5 the balance is 5000 - 50 =
		// 4950.
		assertEquals(5000 - 10 * hero.growth, role.copper);
		assertTrue(hero.growth >= 5);
		on(HeroManageView.class);
		assertEquals("2/2", game.textOf("玩家将领数"));
		// a lord of level 6 leads two heroes
		game.tapOn("招募将领");
		on(HeroIncludingView.class);
		// Two heroes is the cap at this level, so any candidate is refused.
		game.tap(400, 160);
		dialogSays("将领数量已满");
		game.tapOn("群英榜");
		on(HeroFamousView.class);
		game.shot("famous");
		game.tapOn("关闭");
		// The second close leads back to the manage screen, where the count is read again.
		game.tapOn("关闭");
		on(HeroManageView.class);
		assertEquals("2/2", game.textOf("玩家将领数"));

		// the new hero takes the first position
		game.tapOn("将位调整");
		on(HeroAdjustPositionView.class);
		game.tap(550, 339); // the new hero, second in the pool
		game.tap(550, 275); // then 许褚
		game.tapOn("确定");
		on(HeroManageView.class);
		assertEquals(hero, desk.heroes(role).get(0));
		assertEquals(xu, desk.heroes(role).get(1));

		game.tap(400, 180); // the hero's cell
		on(HeroInfoView.class);
		game.tapOn("改名");
		on(HeroRenameView.class);
		// Confirming with the name unchanged is refused, before the empty name is tried.
		game.tapOn("确定");
		dialogSays("名字没有修改");
		game.enter("输入框", "");
		game.tapOn("确定");
		dialogSays("名字不能为空");
		game.enter("输入框", "恶来");
		game.tapOn("确定");
		dialogSays("改名成功");
		on(HeroInfoView.class);
		assertEquals("恶来", game.textOf("名称"));
		assertEquals("恶来", hero.name);

		// the hero leads the fief's 50 foot soldiers
		game.tapOn("配兵");
		on(HeroTroopView.class);
		game.tap(550, 88); // the foot soldiers
		game.tapOn("确定");
		on(HeroInfoView.class);
		assertEquals(50, hero.troops);
		assertEquals(1, hero.troopType);
		// The fief's entry for troop type 1 is gone from the map, not left at zero.
		assertEquals(null, role.fiefs.get(0).troops.get(1));
		game.tapOn("关闭");

		on(HeroManageView.class);
		game.tap(194, 76); // the storage tab
		on(HeroStorageView.class);
		game.tap(500, 130); // the hero, into the chosen list
		game.tapOn("确定");
		dialogSays("存入成功");
		assertEquals(10, hero.state);
		// Storing leaves the hero screens and returns to the city.
		on(FieldView.class);
		game.tapOn("武将");
		on(HeroManageView.class);
		assertEquals("1/2", game.textOf("玩家将领数"));
		game.tap(194, 76);
		on(HeroStorageView.class);
		assertEquals("1/5", game.textOf("数量"));
		game.tapOn("切换");
		// After the switch, the same spot as before picks the stored hero.
		game.tap(500, 130);
		game.tapOn("确定");
		dialogSays("取出成功");
		assertEquals(0, hero.state);
		// Taking the hero out keeps the same record, with its id.
		assertNotNull(desk.hero(role, hero.id));
	}
}
