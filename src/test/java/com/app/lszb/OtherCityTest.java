package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleStationView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.map.view.MapView;

import org.junit.Test;

import standin.HeroDesk;
import standin.WarDesk;
import standin.World;

/**
 * Attacks a city of no nation: the city's screen shows its supplies and wall, a hero without
 * troops is refused, and the march's arrival opens a battle there that can then be joined. Marches
 * and battle stations are watched on the WarDesk, and arrival on the map's own view.
 */
public class OtherCityTest extends JobTest {

	@Test
	public void theLordAttacksACityOfNoNationAndTheBattleOpensThere() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero34", "夏侯惇", 1, 1);
		role.level = 25; // cities may be attacked from level 25
		HeroDesk.Hero general = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		general.troops = 200;
		general.troopType = 1;
		// This second hero has a troop type but no troops, to be refused below.
		world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "许褚").troopType = 1; // no troops yet
		WarDesk war = world.desk(WarDesk.class);
		// A 120-second battle stays open while the station screen is checked; one-second tiles
		// make the march arrive quickly.
		war.battleSeconds = 120;
		war.secondsPerTile = 1;
		World.City city = world.city(5); // east of the fief, of no nation
		loginAsNewPlayer("hero34");
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		MapView map = (MapView) game.top();
		game.pump(1000);
		game.tap(656, 240);
		on(OtherNationCityView.class);
		assertEquals("600/1000", game.textOf("军资"));
		assertEquals("300/500", game.textOf("城防"));
		game.shot("city_other");

		game.tapOn("攻占城池");
		on(HeroSelectListView.class);
		game.tap(550, 160); // 许褚
		dialogSays("将领未配兵，不能出征");
		game.tap(550, 88); // 张辽
		game.tapOn("出征");
		dialogSays("部队已出发攻城");
		on(MapView.class);
		assertEquals(1, war.marches.size());
		assertEquals(city, war.marches.get(0).city);
		// State 1 is a marching hero; the garrison test uses 2 for a garrisoned one.
		assertEquals(1, general.state); // marching

		// the march arrives: a battle opens at the city, and the map shows it
		assertTrue(game.waitFor(() -> map.isOwned(city.x, city.y), 15000));
		assertEquals(1, war.stations.size());
		game.pump(1000); // the map asks for the area again as the march ends: a tap while the answer comes is lost
		game.tap(656, 240);
		on(OtherNationCityView.class);
		game.tapOn("攻占城池"); // now: join the battle
		on(BattleStationView.class);
		// The station lists the one hero that marched.
		assertEquals(1, ((BattleStationView) game.top()).getItemCount(null));
		game.shot("city_battle");
	}
}
