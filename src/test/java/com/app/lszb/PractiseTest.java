/*
 * Drives one trial chapter from start to end: a seeded lord clears chapter 1, replays that clear
 * from the chapter's guide, and is then refused a fight once his tries are gone. The test holds
 * the server's PveDesk.Left record for the role. Asserts on chapter, tries and copper therefore
 * check what the server changed, while textOf checks what the screen shows.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.practise.view.PractiseDefenceView;
import com.lorlevo.practise.view.PractiseInfoView;

import org.junit.Test;

import standin.HeroDesk;
import standin.PveDesk;
import standin.World;

public class PractiseTest extends JobTest {

	@Test
	public void theLordClearsAChapterAndWatchesHowItWasCleared() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("practise1", "张郃", 1, 1);
		HeroDesk.Hero hero = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		hero.troops = 300;
		hero.troopType = 1;
		role.exp = 90; // a won fight brings a new lord his next level
		// Fetched before login so that the same record the server updates can be read, and later
		// zeroed, by the test.
		PveDesk.Left left = world.desk(PveDesk.class).left(role);
		loginAsNewPlayer("practise1");
		on(FieldView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 100); // 试炼
		on(PractiseInfoView.class);
		// Three tries before any fight; after the win the screen shows 2, matching
		// left.practiseTries.
		assertEquals("3", game.textOf("次数"));
		game.shot("practise_info");

		// chapter 1, nobody has cleared it yet
		game.tap(402, 100);
		on(PractiseDefenceView.class);
		assertEquals("黄巾之乱", game.textOf("关卡名"));
		assertEquals("黄巾军", game.textOf("部队名"));
		game.tapOn("挑战");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(BattleFieldView.class);
		// The chapter advances and a try is spent as soon as the fight starts, before any result
		// is shown.
		assertEquals(2, left.chapter);
		assertEquals(2, left.practiseTries);
		assertEquals(5500, role.copper);
		// Runs the game for a while so the fight can play before its result is asked for.
		game.pump(2000);
		game.tapOn("结果");
		on(BattleResultView.class);
		assertEquals("胜利", game.textOf("结果"));
		game.tapOn("退出");

		// chapter 1 shows who cleared it, and plays the fight back
		on(FieldView.class);
		assertEquals("2", game.textOf("等级"));
		// The win raised the lord to level 2 and left 10 experience over.
		assertEquals(10, role.exp);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 100);
		on(PractiseInfoView.class);
		assertEquals("2", game.textOf("次数"));
		game.tap(402, 100);
		on(PractiseDefenceView.class);
		assertEquals("张郃", game.textOf("通关玩家1"));
		game.tapOn("攻略2"); // one clear only: the second guide has no fight to play
		on(PractiseDefenceView.class);
		game.tapOn("攻略1");
		on(BattleFieldView.class);
		game.tapOn("结果");
		on(BattleResultView.class);
		assertEquals("胜利", game.textOf("结果"));
		game.tapOn("退出");

		// no fight left today: the server refuses
		on(PractiseDefenceView.class);
		// Zeroed on the server itself, so the next challenge is refused and the chapter stays at
		// 2.
		left.practiseTries = 0;
		game.tapOn("挑战");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("今日试炼次数已用完");
		assertEquals(2, left.chapter);
	}
}
