/*
 * Gives a role a known level, resources and buildings on otherwise empty plots, logs in, and
 * checks the city header. It then taps each building to see the screen it opens and closes that
 * screen again. The map button and the 封地 button check navigation out of the city and back. The
 * entrance buildings at the foot of the city are reached by dragging the view and tapping city
 * coordinates, which are converted to screen pixels through the view's current offset. Every
 * helper ends back on FieldView, so each tap starts from the city.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.arena.view.ArenaMainView;
import com.lorlevo.barracks.view.BarracksListView;
import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.FarmView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.HouseView;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.equip.view.EquipStrengthenListView;
import com.lorlevo.fief.view.FiefLobbyView;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.mall.view.MallView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.tech.view.TechListView;

import org.junit.Test;

import standin.World;

public class CityTest extends JobTest {

	@Test
	public void theCityShowsTheLordAndOpensEveryBuildingTheEntrancesAndTheMap() throws Exception {
		World.Role role = servers.game.world.createRole("lord07", "曹操", 1, 1);
		role.level = 10;
		role.copper = 12345;
		role.food = 6789;
		role.gold = 321;
		role.silver = 55;
		World.Fief fief = role.fiefs.get(0);
		// on the empty plots: an academy, two barracks, and a house being built
		building(fief, 4, 4, 1);
		building(fief, 5, 5, 1);
		building(fief, 6, 6, 1);
		// This is the only building set up with a state and an end time (state 3, ten minutes
		// ahead). It is opened with SpeedUpView below, and the header reads 1/2 on the build
		// queue.
		World.Building works = building(fief, 8, 2, 0);
		works.state = 3;
		works.endsAt = System.currentTimeMillis() + 600000;
		loginAsNewPlayer("lord07");
		on(FieldView.class);
		game.shot("city_status");
		assertEquals("曹操", game.textOf("名字"));
		assertEquals("10", game.textOf("等级"));
		assertEquals("魏国", game.textOf("国家名"));
		assertEquals("12345", game.textOf("铜钱"));
		assertEquals("6789", game.textOf("粮食"));
		assertEquals("321", game.textOf("黄金"));
		assertEquals("55", game.textOf("白银"));
		assertEquals("1/2", game.textOf("建筑队列"));

		// Plots 0 to 6 each open the screen of what stands there. Plot 3 opens BuildView, which is
		// closed with 取消 instead of 关闭.
		opens(fief.buildings.get(0), FiefLobbyView.class, "关闭");
		opens(fief.buildings.get(1), HouseView.class, "关闭");
		opens(fief.buildings.get(2), FarmView.class, "关闭");
		opens(fief.buildings.get(3), BuildView.class, "取消");
		opens(fief.buildings.get(4), TechListView.class, "关闭");
		opens(fief.buildings.get(5), BarracksListView.class, "关闭");
		opens(fief.buildings.get(6), BarracksListView.class, "关闭");
		opens(works, SpeedUpView.class, "关闭");

		game.tapOn("地图");
		on(MapView.class);
		game.tapOn("封地");
		on(FieldView.class);

		// the entrance buildings lie at the foot of the city
		game.drag(400, 300, 400, 100);
		entrance(160, 540, "欢迎来到商城", MallView.class);
		closes();
		entrance(380, 590, "欢迎来到市场", BuyResourceView.class);
		closes();
		entrance(600, 540, "欢迎来到将营", HeroInjureView.class);
		closes();
		entrance(820, 590, "欢迎来到铁匠铺", EquipStrengthenListView.class);
		closes();
		// A second drag pans 300 pixels left to bring the arena at x 1040 into reach. It is the
		// last check, so its screen is left open.
		game.drag(600, 250, 300, 250);
		entrance(1040, 540, "欢迎来到竞技场", ArenaMainView.class);
	}

	/** Puts a building of that type and level on a plot of the fief. */
	private static World.Building building(World.Fief fief, int plot, int type, int level) {
		// The plot is an index into fief.buildings. The same object is changed and returned, so
		// callers can set more fields on it, as they do with works, before the login reads it.
		World.Building building = fief.buildings.get(plot);
		building.type = type;
		building.level = level;
		return building;
	}

	/** A tap on the building opens that screen, which is closed again. */
	private void opens(World.Building building, Class<?> screen, String close) {
		// This is the inherited tapOn that takes a building, not game.tapOn, which taps a named
		// component of the top screen.
		tapOn(building);
		on(screen);
		game.tapOn(close);
		on(FieldView.class);
	}

	/** A tap on the entrance building at that place of the city greets the lord and opens its screen. */
	private void entrance(int x, int y, String greeting, Class<?> screen) {
		// x and y are in city coordinates: the view's current offset is subtracted, and 48 and 36
		// are added. For example, at an offset of 0,200 the mall at 160,540 is tapped at 208,376.
		FieldView city = (FieldView) game.top();
		game.tap(x - city.getOffsetX() + 48, y - city.getOffsetY() + 36);
		// Every caller here passes a greeting; a null one would skip the dialog check.
		if (greeting != null)
			dialogSays(greeting);
		on(screen);
	}

	/** The screen on top is closed, back to the city. */
	private void closes() {
		game.tapOn("关闭");
		on(FieldView.class);
	}
}
