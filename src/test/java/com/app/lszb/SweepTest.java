/*
 * End-to-end test of sweeping. The world is seeded with a role, one hero with 200 troops and the
 * role's sweep record. The client then logs in, opens the sweep list, rerolls the monsters, sweeps
 * the first one and checks both the screens and the records. Finally a zero sweep count must make
 * the request fail with a dialog.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.sweep.view.SweepDefenceView;
import com.lorlevo.sweep.view.SweepListView;

import org.junit.Test;

import standin.HeroDesk;
import standin.PveDesk;
import standin.World;

public class SweepTest extends JobTest {

	@Test
	public void theLordDrawsNewMonstersAndSweepsOne() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("sweep1", "张郃", 1, 1);
		HeroDesk.Hero hero = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		// 200 is the baseline that the later troops < 200 assertion compares against, which shows
		// a fight took troops.
		hero.troops = 200;
		hero.troopType = 1;
		// left is read directly after each tap, so its fields show what the world did and not what
		// the screen shows.
		PveDesk.Left left = world.desk(PveDesk.class).left(role);
		loginAsNewPlayer("sweep1");
		on(FieldView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 194); // 扫荡
		on(SweepListView.class);
		// The count starts at 5; after one sweep both left.sweeps and the screen must read 4.
		assertEquals("5", game.textOf("次数"));

		// 更换: the next monsters, 叛军 first
		int before = left.monsters.get(0).id;
		game.tapOn("更换");
		on(SweepListView.class);
		// Only the first monster's id is compared, which is enough to show the list was replaced.
		assertTrue(left.monsters.get(0).id != before);
		assertEquals(4, left.monsters.get(0).kind);
		game.shot("sweep_list");

		// the first monster's troops, then the heroes to sweep it with
		game.tap(754, 97); // its 扫荡
		on(SweepDefenceView.class);
		assertEquals("盘踞在野外的叛军", game.textOf("名称"));
		game.tapOn("剿灭");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(BattleFieldView.class);
		assertEquals(4, left.sweeps);
		// The swept monster is gone and two remain; the refused sweep at the end must leave it at
		// two.
		assertEquals(2, left.monsters.size());
		assertTrue(hero.troops < 200);
		// 5100 is the 100 copper shown on the result screen on top of 5000, and it is already
		// credited when the battle screen opens, before the result is viewed.
		assertEquals(5100, role.copper);
		game.pump(3000);
		game.tapOn("结果");
		on(BattleResultView.class);
		assertEquals("胜利", game.textOf("结果"));
		assertEquals("100", game.textOf("铜币"));
		game.tapOn("退出");
		on(SweepListView.class);
		assertEquals("4", game.textOf("次数"));

		// no sweeps left: the server refuses
		left.sweeps = 0;
		game.tap(754, 97);
		on(SweepDefenceView.class);
		game.tapOn("剿灭");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("今日扫荡次数已用完");
		assertEquals(2, left.monsters.size());
	}
}
