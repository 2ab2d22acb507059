/*
 * UI test of a siege. The first hero's march takes a city and opens a battle that stays running;
 * the player then adds a second hero, checks the sides in two views and pays to call the battle
 * off. Fast marches and a long battle keep the station alive for the whole test, and a cancel
 * count of 3 makes the call-off cost gold.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleSituationChooseView;
import com.lorlevo.battle.view.BattleStationJoinView;
import com.lorlevo.battle.view.BattleStationView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.battle.view.MilitaryLookupView;
import com.lorlevo.battle.view.SituationView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.WarDesk;
import standin.World;

public class BattleStationTest extends JobTest {

	@Test
	public void theLordJoinsHisBattleLooksAtItsSidesAndCallsItOff() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero40", "曹洪", 1, 1);
		role.level = 40; // a battle may be called off from level 37
		HeroDesk.Hero general = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		HeroDesk.Hero second = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "许褚");
		for (HeroDesk.Hero hero : new HeroDesk.Hero[] { general, second }) {
			hero.troops = 200;
			hero.troopType = 1;
		}
		// Set after the loop so that the second hero brings 300 and the totals can be told apart:
		// 200 before joining, 500 after.
		second.troops = 300;
		WarDesk war = world.desk(WarDesk.class);
		// A 600-second battle outlasts the test, while one second per tile lets the march arrive
		// within the wait below.
		war.battleSeconds = 600;
		war.secondsPerTile = 1;
		// Three cancels are already used, so the next one is charged: 100 gold drops to 50 and the
		// count goes to 4.
		war.cancels.put(role.id, 3);
		role.gold = 100;
		World.City city = world.city(5);
		loginAsNewPlayer("hero40");
		sendTheFirstHeroToTheCityEast();
		MapView map = (MapView) game.top();
		assertTrue(game.waitFor(() -> map.isOwned(city.x, city.y), 15000));
		// Read only after the wait, once the march has arrived and the battle at the city exists.
		WarDesk.Station station = war.stations.get(0);
		game.pump(1000); // the map asks for the area again as the march ends: a tap while the answer comes is lost

		// the battle at the city: the lord sends another hero to the attack
		game.tap(656, 240);
		on(OtherNationCityView.class);
		game.tapOn("攻占城池");
		on(BattleStationView.class);
		game.tap(700, 86); // 加入
		on(BattleStationJoinView.class);
		assertEquals("1", game.textOf("攻方将数"));
		assertEquals("200", game.textOf("攻方兵力"));
		assertEquals("城池五", game.textOf("守方将领"));
		game.tapOn("加入攻方");
		on(HeroSelectListView.class);
		game.tap(550, 88); // 许褚
		game.tapOn("出征");
		dialogSays("部队已出发攻城");
		assertEquals(2, station.attackers.size());
		assertEquals(second, station.attackers.get(1).heroes.get(0));

		// the list was taken before: a look at the sides, then a refresh, shows both heroes
		on(BattleStationView.class);
		game.tap(700, 86);
		on(BattleStationJoinView.class);
		game.tapOn("查看");
		on(MilitaryLookupView.class);
		assertEquals("1", game.textOf("攻方武将"));
		game.tapOn("刷新");
		on(MilitaryLookupView.class);
		assertEquals("2", game.textOf("攻方武将"));
		assertEquals("500", game.textOf("攻方兵力"));
		assertEquals("0", game.textOf("守方武将"));
		game.shot("station_lookup");
		game.tapOn("关闭");
		on(BattleStationJoinView.class);
		game.tapOn("关闭");
		on(BattleStationView.class);
		game.tapOn("关闭");
		on(OtherNationCityView.class);
		game.tapOn("关闭");

		// the situation shows the battle too
		on(MapView.class);
		game.tapOn("战况");
		on(SituationView.class);
		game.shot("station_situation");
		game.tap(700, 132); // 加入
		on(BattleSituationChooseView.class);
		game.tapOn("查看");
		on(MilitaryLookupView.class);
		assertEquals("2", game.textOf("攻方武将"));
		game.tapOn("关闭");
		on(SituationView.class);
		game.tapOn("关闭");

		// the lord calls the battle off: his heroes come home
		on(MapView.class);
		game.tap(656, 240);
		on(OtherNationCityView.class);
		game.tapOn("攻占城池");
		on(BattleStationView.class);
		game.tap(700, 86);
		on(BattleStationJoinView.class);
		game.tapOn("取消战局"); // he has called off all the battles he may for nothing
		on(ConfirmDialogView.class);
		assertEquals("确定花费50黄金取消战局吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("取消战局成功");
		on(MapView.class);
		assertEquals(50, role.gold);
		assertEquals(4, (int) war.cancels.get(role.id));
		assertTrue(war.stations.isEmpty());
		// State 0 on both heroes and an empty station list show that the call-off sent every
		// attacker home.
		assertEquals(0, general.state);
		assertEquals(0, second.state);
		// The map learns of the change asynchronously, hence the wait for the city to lose its
		// owner.
		assertTrue(game.waitFor(() -> !map.isOwned(city.x, city.y), 5000));
	}
}
