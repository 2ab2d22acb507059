/*
 * UI test of the arena. Three roles are ranked, and the player at rank 3 beats the weaker rank-2
 * lord and swaps places with him, then loses to the leader. He then pays gold for a cooldown and
 * an extra challenge until none is left, and finally checks the records, the ranking and his
 * defence team. Each step relies on the one before: gold runs 3, 1, 1, 0 and the challenge count
 * runs 0/5, 1/5, 2/5, 2/6.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.arena.view.ArenaMainView;
import com.lorlevo.arena.view.ArenaAddTimesView;
import com.lorlevo.arena.view.ArenaDefenceListView;
import com.lorlevo.arena.view.ArenaRankListView;
import com.lorlevo.arena.view.ArenaRecordListView;
import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.ArenaDesk;
import standin.HeroDesk;
import standin.World;

public class ArenaTest extends JobTest {

	@Test
	public void theLordChallengesTheLordsAboveHimBuysChallengesWatchesHisRecordsAndSetsHisDefence() throws Exception {
		World world = servers.game.world;
		ArenaDesk arena = world.desk(ArenaDesk.class);
		HeroDesk heroes = world.desk(HeroDesk.class);
		World.Role leader = world.createRole("arena2", "董卓", 1, 2);
		World.Role second = world.createRole("arena3", "袁绍", 1, 3);
		// Troop counts decide the fights: 5000 for the leader, 50 for the second lord and 500 for
		// the player's hero, so the player wins against the second and loses against the leader.
		troops(heroes.add(leader, leader.fiefs.get(0), "吕布"), 5000);
		troops(heroes.add(second, second.fiefs.get(0), "颜良"), 50);
		arena.arena(leader); // ranked first and second
		arena.arena(second);
		// With the leader and the second lord entered first, the player arrives at rank 3, as
		// asserted below.
		World.Role role = world.createRole("arena1", "刘备", 1, 1);
		// 3 gold pays exactly one cooldown of 2 and one extra challenge of 1, and leaves too
		// little for a second cooldown.
		role.gold = 3;
		troops(heroes.add(role, role.fiefs.get(0), "关羽"), 500);
		loginAsNewPlayer("arena1");
		on(FieldView.class);

		// the arena stands at the foot of the city
		game.drag(400, 300, 400, 100);
		game.drag(600, 250, 300, 250);
		FieldView city = (FieldView) game.top();
		// The building's map position (1040, 540), minus the view offset left by the drags, plus
		// (48, 36) into the building, gives the screen point: with an offset of (700, 400) the tap
		// lands at (388, 176).
		game.tap(1040 - city.getOffsetX() + 48, 540 - city.getOffsetY() + 36);
		dialogSays("欢迎来到竞技场");
		on(ArenaMainView.class);
		game.shot("arena_main");
		assertEquals("3", game.textOf("排行"));
		assertEquals("0/5", game.textOf("挑战次数"));
		assertEquals("董卓", game.textOf("霸主"));

		// the lord just above: his heroes, then the lord's own against them
		game.tap(754, 348);
		on(ArenaDefenceListView.class);
		assertEquals("袁绍", game.textOf("名称"));
		game.shot("arena_defence");
		game.tapOn("剿灭");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(BattleFieldView.class);
		game.shot("arena_battle");
		// The ranks are already swapped on the server while the battle view is still showing,
		// before the result screen is left.
		assertEquals(2, arena.rank(role));
		assertEquals(3, arena.rank(second));
		game.tapOn("结果");
		on(BattleResultView.class);
		game.tapOn("退出");
		on(ArenaMainView.class);
		assertEquals("2", game.textOf("排行"));
		assertEquals("1/5", game.textOf("挑战次数"));

		// the cooldown ended for gold: 2 for ten minutes
		game.tapOn("加速");
		on(ConfirmDialogView.class);
		assertEquals("确定花费2黄金立即结束冷却吗？", game.dialogText());
		game.tapOn("确定");
		on(ArenaMainView.class);
		// The countdown text updates asynchronously, so the test waits up to 5 seconds for it
		// instead of reading it at once.
		assertTrue(game.waitFor(() -> "00:00:00".equals(game.textOf("挑战时间")), 5000));
		assertEquals(1, role.gold);
		assertEquals(0, arena.arena(role).cooldownEnd);

		// the leader is too strong; the cooldown can't be paid for again
		game.tap(754, 276);
		on(ArenaDefenceListView.class);
		game.tapOn("剿灭");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(BattleFieldView.class);
		game.tapOn("结果");
		on(BattleResultView.class);
		game.tapOn("退出");
		on(ArenaMainView.class);
		assertEquals("2", game.textOf("排行"));
		assertEquals("2/5", game.textOf("挑战次数"));
		game.tapOn("加速");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		// With 1 gold left against a price of 2, the speed-up is refused and the gold stays at 1.
		dialogSays("黄金不足");
		on(ArenaMainView.class);
		assertEquals(1, role.gold);

		// one more challenge for the gold left: the lord's level a challenge
		game.tapOn("购买");
		on(ArenaAddTimesView.class);
		game.shot("arena_add");
		game.tapOn("购买");
		on(ConfirmDialogView.class);
		assertEquals("确定花费1黄金增加1次挑战次数吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("花费1黄金，增加了1次挑战次数");
		on(ArenaMainView.class);
		assertEquals("2/6", game.textOf("挑战次数"));
		// Buying raises the stored limit from 5 to 6, while the used count stays at 2.
		assertEquals(6, arena.arena(role).limit);
		assertEquals(0, role.gold);

		// the records, one played back; the ranking
		game.tapOn("战报");
		on(ArenaRecordListView.class);
		game.shot("arena_records");
		// There are two rows, for the player's challenges against the second lord and against the
		// leader; each defender keeps one record, checked below.
		assertEquals(2, game.rowsOf("列表"));
		game.tap(730, 86); // the latest: against the leader
		on(BattleFieldView.class);
		game.shot("arena_replay");
		game.tapOn("结果");
		on(BattleResultView.class);
		game.tapOn("退出");
		on(ArenaRecordListView.class);
		game.tapOn("关闭");
		on(ArenaMainView.class);
		game.tapOn("排行榜");
		on(ArenaRankListView.class);
		game.shot("arena_ranks");
		assertEquals(3, game.rowsOf("列表"));
		assertEquals(1, arena.arena(second).records.size());
		assertEquals(1, arena.arena(leader).records.size());

		// the heroes the lord defends with
		game.tapOn("关闭");
		on(ArenaMainView.class);
		game.tapOn("设置部队");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		// The team is stored when the server answers the selection, so the test waits for it
		// before reading the first hero.
		assertTrue(game.waitFor(() -> arena.arena(role).team != null, 5000));
		assertEquals("关羽", arena.arena(role).team.get(0).name);
		game.shot("arena_team");
		game.tapOn("关闭");
		on(ArenaMainView.class);
	}

	/** The hero leads that many infantry. */
	private static void troops(HeroDesk.Hero hero, int troops) {
		hero.troops = troops;
		hero.troopType = 1;
	}
}
