/*
 * Sends a hero from the role's home fief to its second fief. A hero with no troops is refused, and
 * one with troops marches. With one second per tile, the march ends within the wait. After that
 * the server has moved the hero and emptied the march list, and the client's barracks for the
 * other fief list that hero alone.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.fight.view.DispatchHeroListView;

import org.junit.Test;

import standin.HeroDesk;
import standin.WarDesk;
import standin.World;
import unnamed.BarracksManager;
import unnamed.Hero;

public class DispatchTest extends JobTest {

	@Test
	public void theLordSendsAHeroToHisOtherFief() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero37", "徐晃", 1, 1);
		role.level = 15;
		World.Fief home = role.fiefs.get(0);
		World.Fief other = world.addFief(role, world.city(9));
		HeroDesk.Hero hero = world.desk(HeroDesk.class).add(role, home, "张辽");
		hero.troops = 100;
		hero.troopType = 1;
		world.desk(HeroDesk.class).add(role, home, "许褚").troopType = 1; // no troops
		// One second per tile keeps the march short enough for the 15-second wait below.
		world.desk(WarDesk.class).secondsPerTile = 1;
		loginAsNewPlayer("hero37");
		on(FieldView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.drag(600, 300, 100, 300); // the second page
		game.tap(400, 194); // 派遣
		on(DispatchHeroListView.class);
		game.shot("dispatch_fiefs");
		game.tap(400, 86); // the other fief
		on(HeroSelectListView.class);
		game.tap(550, 160); // 许褚
		dialogSays("将领未配兵，不能出征");
		game.tap(550, 88); // 张辽
		game.tapOn("出征");
		dialogSays("派遣成功");
		// Right after the dispatch, the hero is in state 1 and still belongs to home; both values
		// change only when the march ends.
		assertEquals(1, hero.state); // on the way
		assertEquals(home.id, hero.fief);
		assertTrue(game.waitFor(() -> hero.fief == other.id && hero.state == 0, 15000));
		assertEquals(0, world.desk(WarDesk.class).marches.size());
		// the client has the hero in the other fief
		assertTrue(game.waitFor(() -> {
			// getHeroes can return null before the client has data for that fief, hence the null
			// check. The hero's slot is compared with the server's hero id.
			Hero[] there = BarracksManager.getInstance().getBuildingById(other.id).getHeroes();
			return there != null && there.length == 1 && there[0].getSlot() == hero.id;
		}, 5000));
	}
}
