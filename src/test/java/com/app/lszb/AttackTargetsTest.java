/*
 * UI test of the 征战 target screens, with marches kept from arriving. The player scrolls the map to
 * another nation's city, sends the first hero to plunder the nearest farm field and sends the
 * second to plunder an enemy fief, checking each march the WarDesk records.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.field.view.FieldResListView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.fight.view.EnemyCityListView;
import com.lorlevo.fight.view.EnemyFiefInfoView;
import com.lorlevo.fight.view.EnemyFiefListView;
import com.lorlevo.fight.view.EnemyNationListView;
import com.lorlevo.fight.view.FieldTargetView;
import com.lorlevo.fight.view.FindNextView;
import com.lorlevo.fight.view.PlunderFieldListView;
import com.lorlevo.map.view.MapView;

import org.junit.Test;

import standin.HeroDesk;
import standin.WarDesk;
import standin.World;

public class AttackTargetsTest extends JobTest {

	@Test
	public void theLordFindsCitiesAndSendsHeroesToPlunderAFieldAndAnEnemyFief() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero35", "张郃", 1, 1);
		role.level = 25;
		HeroDesk heroes = world.desk(HeroDesk.class);
		HeroDesk.Hero first = heroes.add(role, role.fiefs.get(0), "张辽");
		HeroDesk.Hero second = heroes.add(role, role.fiefs.get(0), "许褚");
		for (HeroDesk.Hero hero : new HeroDesk.Hero[] { first, second }) {
			hero.troops = 200;
			hero.troopType = 1;
		}
		World.Role enemy = world.createRole("hero36", "孟获", 1, 2);
		World.Fief enemyFief = enemy.fiefs.get(0);
		WarDesk war = world.desk(WarDesk.class);
		war.secondsPerTile = 600; // the marches stay on their way
		loginAsNewPlayer("hero35");
		on(FieldView.class);

		// 征讨: the cities of other nations, and the map moves to the one chosen
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 288);
		on(FindNextView.class);
		game.shot("targets_find");
		// The map is fetched from the screen stack while FindNextView is on top. Its scroll is
		// read before the city is chosen, so the wait below can tell that the map moved more than
		// 1000 east.
		MapView map = (MapView) GameMIDlet.getDisplayManager().getScreens().find(MapView.class);
		int scrollX = map.getScrollX();
		game.tap(550, 132); // the first: the next nation's city, east of here
		game.tapOn("关闭");
		on(MapView.class);
		assertTrue(game.waitFor(() -> map.getScrollX() > scrollX + 1000, 10000));

		// 掠夺野地: the fields of a kind near the fief
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 382);
		on(FieldTargetView.class);
		game.tap(400, 86); // 农田
		on(PlunderFieldListView.class);
		game.shot("targets_fields");
		game.tap(400, 86); // the nearest
		on(FieldResListView.class);
		game.tapOn("掠夺");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("部队已出发掠夺");
		assertEquals(1, war.marches.size());
		WarDesk.March march = war.marches.get(0);
		assertEquals(first, march.heroes.get(0));
		assertEquals(1, march.field);
		// The target lies one tile from the fief, diagonals included: a fief at (10, 10) and a
		// field at (11, 9) give max(1, 1) = 1.
		assertEquals(1, Math.max(Math.abs(march.x - role.fiefs.get(0).x), Math.abs(march.y - role.fiefs.get(0).y)));

		// 掠夺封地: an enemy nation, its city, a fief in it
		on(MapView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		// The enemy-fief target is on the second page of BattleTargetView, reached by dragging
		// leftward.
		game.drag(600, 300, 100, 300); // the second page
		game.tap(400, 100);
		on(EnemyNationListView.class);
		game.tap(400, 86); // 蜀国
		on(EnemyCityListView.class);
		game.tap(400, 86); // its city
		on(EnemyFiefListView.class);
		game.tap(400, 86); // the enemy's fief
		on(EnemyFiefInfoView.class);
		game.tapOn("掠夺");
		on(HeroSelectListView.class);
		game.tap(550, 88); // 许褚, the hero left
		game.tapOn("出征");
		dialogSays("部队已出发掠夺");
		assertEquals(2, war.marches.size());
		march = war.marches.get(1);
		// The first hero is still marching, which is why the second one is picked and recorded.
		assertEquals(second, march.heroes.get(0));
		assertEquals(enemyFief, march.fief);
	}
}
