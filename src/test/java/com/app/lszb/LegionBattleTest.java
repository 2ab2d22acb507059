/*
 * Registers another role's legion for the legion battle, founds the player's own legion, then
 * applies through the battle screen. It checks the fee taken from the role's copper and the battle
 * list on the server. It also checks that neither a fight nor a report exists before the battle
 * begins.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.fight.view.LegionBattleMenu;
import com.lorlevo.fight.view.LegionBattleReportList;
import com.lorlevo.fight.view.LegionBattleView;

import org.junit.Test;

import standin.LegionDesk;
import standin.World;

public class LegionBattleTest extends JobTest {

	@Test
	public void aLeaderPutsHisLegionIntoTheLegionBattle() throws Exception {
		World world = servers.game.world;
		LegionDesk legions = world.desk(LegionDesk.class);
		legions.battle.add(legions.found(world.createRole("hero57", "马超", 1, 2), "西凉铁骑"));
		World.Role role = world.createRole("hero56", "赵云", 1, 2);
		LegionDesk.Legion own = legions.found(role, "白马义从");
		loginAsNewPlayer("hero56");
		on(FieldView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.drag(600, 250, 100, 250); // the second page of targets
		game.tap(400, 286); // the legion battle
		on(LegionBattleView.class);
		// 3000 is shown here and 2000 is left after applying, so the application costs 1000
		// copper.
		assertEquals("3000", game.textOf("铜钱"));
		assertEquals(1, legions.battle.size());

		game.tapOn("申请加入");
		dialogSays("申请成功");
		assertTrue(legions.battle.contains(own));
		assertEquals(2000, role.copper);
		game.shot("legion_battle");
		game.tapOn("申请加入"); // too little copper left for another: the button is off
		on(LegionBattleView.class);
		// Still two entries: the second tap added nothing.
		assertEquals(2, legions.battle.size());

		game.tapOn("加入战局"); // before it begins no fight is formed
		dialogSays("还没有形成战局");
		game.tapOn("战报");
		on(LegionBattleMenu.class);
		game.tapOn("初战");
		on(LegionBattleReportList.class);
		// Zero report rows, as no fight has been formed yet.
		assertEquals(0, game.rowsOf("列表"));
	}
}
