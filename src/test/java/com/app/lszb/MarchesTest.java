/*
 * Drives the map and situation screens through a garrison and a march: one hero garrisons the
 * nation's city, another marches on a city of no nation, then the march is sped up with an item
 * and both are recalled. The WarDesk's secondsPerTile is changed between steps so the garrison
 * arrives quickly and the march stays under way. Progress is watched through each hero's state and
 * the desk's marches list, which empties only when every return has ended.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.ArmyDefendedView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.battle.view.SituationView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.CityGarrisonListView;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.WarDesk;
import standin.World;
import unnamed.SituationSpeedUpList;

public class MarchesTest extends JobTest {

	@Test
	public void theLordGarrisonsACityFollowsHisMarchesAndCallsThemBack() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero38", "曹仁", 1, 1);
		// Cities may be attacked only from level 25, so the level is raised on the server before
		// login.
		role.level = 25;
		HeroDesk.Hero keeper = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		HeroDesk.Hero raider = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "许褚");
		for (HeroDesk.Hero hero : new HeroDesk.Hero[] { keeper, raider }) {
			hero.troops = 200;
			hero.troopType = 1;
		}
		// Exactly one march-speeding item, so its count is 0 after the single speed-up below.
		world.desk(ItemDesk.class).give(role, "xingjunling", 1);
		WarDesk war = world.desk(WarDesk.class);
		// At one second per tile the garrison arrives within the 10-second wait below.
		war.secondsPerTile = 1;
		loginAsNewPlayer("hero38");
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		// The pump lets the map load its area before the tap, which would otherwise be lost while
		// the answer comes.
		game.pump(1000);

		// a garrison in the nation's city
		game.tap(400, 112);
		on(MyCityInfoView.class);
		game.tapOn("查看驻防"); // nobody there yet: 驻防
		on(HeroSelectListView.class);
		// The first row of the hero list picks the keeper; keeper.state reaching 2 below confirms
		// it was he who was sent.
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("已驻防到城池二(101,101)");
		on(MyCityInfoView.class);
		game.tapOn("关闭");
		on(MapView.class);
		assertTrue(game.waitFor(() -> keeper.state == 2, 10000)); // garrisoned
		game.pump(1000);
		game.tap(400, 112);
		on(MyCityInfoView.class);
		game.tapOn("查看驻防");
		on(CityGarrisonListView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tapOn("关闭");
		on(MyCityInfoView.class);
		game.tapOn("关闭");

		// a march on the city of no nation, long on its way
		war.secondsPerTile = 3000;
		// The 3000 seconds per tile set just above keep this march on its way while the situation
		// screen is inspected.
		on(MapView.class);
		game.tap(656, 240);
		on(OtherNationCityView.class);
		game.tapOn("攻占城池");
		on(HeroSelectListView.class);
		// The first row now picks the raider, as the check on the march's heroes after the recall
		// confirms.
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("部队已出发攻城");

		// both in the situation: the march first, then the garrison
		on(MapView.class);
		game.tapOn("战况");
		on(SituationView.class);
		assertEquals(2, game.rowsOf("列表"));
		game.shot("marches");
		// The raid is read at index 1 of the desk's marches, and its arrival time is kept to
		// measure the speed-up.
		WarDesk.March march = war.marches.get(1);
		long endsAt = march.endsAt;
		game.tap(510, 133); // 加速 the march
		on(SituationSpeedUpList.class);
		game.tap(560, 111); // 使用道具: the 行军令
		dialogSays("行军加速成功");
		// One item takes 3600 × 1000 ms, an hour, off the arrival time.
		assertEquals(endsAt - 3600 * 1000L, march.endsAt);
		assertEquals(0, world.desk(ItemDesk.class).count(role, "xingjunling"));
		game.tap(621, 133); // 召回 the march
		on(ConfirmDialogView.class);
		assertEquals("确定召回该部队吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("部队召回成功");
		assertEquals(raider, march.heroes.get(0));
		// The recall turns the same March object into a return march instead of removing it, so
		// the reference taken above still applies.
		assertEquals(WarDesk.RETURN, march.kind);
		game.tap(190, 76); // the garrisons' tab
		on(ArmyDefendedView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tap(621, 132); // 召回 the garrison
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		game.pump(500); // the situation under it answers the reply too, with the same dialog
		dialogSays("部队召回成功");
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == 0, 5000));
		game.tapOn("关闭");
		on(SituationView.class);
		// each is back in its fief after as long as it was on its way
		assertTrue(game.waitFor(() -> keeper.state == 0, 10000));
		// The marches list empties only once the raider's return has ended, so both conditions are
		// polled together.
		assertTrue(game.waitFor(() -> raider.state == 0 && war.marches.isEmpty(), 15000));
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == 0, 5000));
	}
}
