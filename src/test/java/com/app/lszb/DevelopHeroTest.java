/*
 * Gives a role two heroes, a strength pill, two swords, and the rebirth and wine items. It then
 * develops the first hero in order through its info screen: loyalty bought with gold, strength
 * from the pill, equipping and removing a sword, a rebirth that gives up the spare hero, a drink,
 * the first rank, and a skill book bought, used and then forgotten. Each step checks the server's
 * hero, role or item values. The gold and copper asserts are running totals, so changing or
 * removing a step shifts every expected value after it.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroEquipAdornView;
import com.lorlevo.hero.view.HeroEquipReplaceView;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.hero.view.HeroLoyaltyDialogView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.hero.view.HeroRebirthView;
import com.lorlevo.hero.view.HeroSkillView;
import com.lorlevo.hero.view.HeroUpgradeSelectView;
import com.lorlevo.hero.view.HeroUpgradeView;
import com.lorlevo.hero.view.HeroWineView;
import com.lorlevo.hero.view.StrengthItemListView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import unnamed.SkillItemListView;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.World;

public class DevelopHeroTest extends JobTest {

	@Test
	public void aPlayerDevelopsAHero() throws Exception {
		World.Role role = servers.game.world.createRole("hero16", "诸葛亮", 1, 2);
		HeroDesk heroes = servers.game.world.desk(HeroDesk.class);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		// Strength 40 and job 0 set up later checks: the pill brings strength to 90, and the first
		// skill learnt is the melee one.
		HeroDesk.Hero zhao = heroes.add(role, role.fiefs.get(0), "赵云");
		zhao.strength = 40;
		zhao.job = 0; // a warrior leads the melee troops
		items.give(role, "tilidan", 1);
		ItemDesk.Equip sword = items.giveEquip(role, "青铜剑");
		items.giveEquip(role, "铁剑");
		HeroDesk.Hero spare = heroes.add(role, role.fiefs.get(0), "路人");
		items.give(role, "zhuanshengdan", 1);
		items.give(role, "dukangjiu", 1);
		loginAsNewPlayer("hero16");
		on(FieldView.class);
		game.tapOn("武将");
		on(HeroManageView.class);
		game.tap(400, 180);
		on(HeroInfoView.class);

		// loyalty, for gold
		game.tapOn("忠诚");
		on(HeroLoyaltyDialogView.class);
		game.enter("数量", "30");
		game.tapOn("确定");
		on(HeroMoneyDialogView.class);
		game.tapOn("使用黄金");
		dialogSays("成功提升30点忠诚");
		// Gold is a running total: 70 after these 30 points, then 40 once the 30-gold skill book
		// is bought below.
		assertEquals(30, zhao.loyalty);
		assertEquals(70, role.gold);

		// strength: a pill gives 50 back
		on(HeroInfoView.class);
		game.tapOn("强化");
		on(StrengthItemListView.class);
		game.tap(562, 110); // 使用道具 of the first row
		on(HeroInfoView.class);
		// This is 40 plus the pill's 50.
		assertEquals(90, zhao.strength);
		assertEquals(0, items.count(role, "tilidan"));

		// gear: a sword into the first slot, and off again
		game.tapOn("装备1");
		on(HeroEquipAdornView.class);
		game.tapOn("装备1");
		on(HeroEquipReplaceView.class);
		// The refusal leaves the sword unequipped and the screen unchanged, so the next tap can
		// pick 青铜剑 from the same list.
		game.tap(550, 150); // 铁剑 needs level 5
		dialogSays("等级不足，不能装备：将领1级，装备需要5级");
		game.tap(550, 90); // 青铜剑
		on(HeroEquipReplaceView.class);
		// The server marks a worn equip by storing the hero's id on it; after 卸载 the value 0 means
		// it is worn by no one.
		assertEquals(zhao.id, sword.hero);
		assertEquals("青铜剑", game.textOf("名称"));
		game.tapOn("卸载");
		on(HeroEquipReplaceView.class);
		assertEquals(0, sword.hero);

		game.tapOn("关闭");
		on(HeroEquipAdornView.class);
		game.tapOn("关闭");

		// rebirth: copper, a pill and 路人 given up
		on(HeroInfoView.class);
		game.tapOn("转生");
		on(HeroRebirthView.class);
		// 路人 is picked as the hero given up; the null lookup below checks that the server removed
		// it.
		game.tap(550, 115); // 路人
		game.tapOn("转生");
		on(ConfirmDialogView.class);
		assertEquals("确定使用武将转生吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("转生成功");
		assertEquals(1, zhao.rebirths);
		assertNull(heroes.hero(role, spare.id));
		assertEquals(4000, role.copper);

		// a drink of wine
		on(HeroInfoView.class);
		game.tapOn("对酒");
		on(HeroWineView.class);
		game.tapOn("对酒");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("对酒成功");
		assertEquals(1, zhao.drinks);
		assertEquals(0, items.count(role, "dukangjiu"));

		// the first rank always succeeds
		on(HeroInfoView.class);
		game.tapOn("升段");
		on(HeroUpgradeSelectView.class);
		// Puts 赵云's row into the picked list before the confirm, which the upgrade screen needs in
		// order to open.
		game.tap(550, 275); // 赵云 into the picked list
		game.tapOn("确定");
		on(HeroUpgradeView.class);
		game.tapOn("升段");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(HeroInfoView.class);
		assertEquals(1, zhao.rank);

		// a skill of the melee troops, learnt with a book bought as it is used, then forgotten
		game.tapOn("技能");
		on(HeroSkillView.class);
		game.tap(750, 87); // 学习 on the first skill
		on(SkillItemListView.class);
		// The role was never given a skill book, so the buy-and-use button is the one tapped, and
		// the book count is still 0 afterwards.
		game.tap(712, 110); // 购买使用: the book
		on(ConfirmDialogView.class);
		assertEquals("确定花费30黄金购买并使用技能书吗？", game.dialogText());
		game.tapOn("确定");
		on(HeroSkillView.class);
		assertEquals(1, zhao.skill);
		// The skill name carries the melee troop kind, which follows from job 0 set on the hero
		// above.
		assertEquals("猛击（步兵）", game.textOf("技能名称"));
		assertEquals(40, role.gold);
		assertEquals(0, items.count(role, "jinengshu"));
		game.tapOn("遗忘");
		on(HeroSkillView.class);
		assertEquals(0, zhao.skill);
	}
}
