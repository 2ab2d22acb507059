/*
 * Tests the world map for a level 10 role. The area around the fief loads with city 2 but not city
 * 3. The tile east of the fief opens as a field. A search by name fails for an unknown city and
 * moves the map to a known one. A tap on the small map's west scrolls the big map west.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.field.view.FieldResListView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.map.view.SearchView;
import com.lorlevo.map.view.TinyMapView;

import java.util.Enumeration;

import org.junit.Test;

import standin.World;
import unnamed.Player;

public class WorldMapTest extends JobTest {

	@Test
	public void theLordOpensTheMapSearchesACityUsesTheSmallMapAndLooksAtAField() throws Exception {
		World.Role role = servers.game.world.createRole("hero30", "荀彧", 1, 1);
		role.level = 10; // the map button shows from level 10
		loginAsNewPlayer("hero30");
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		MapView map = (MapView) game.top();
		// the area around the fief: the nation's city is on it, the far city is not yet
		assertTrue(game.waitFor(() -> hasCity(map, 2), 5000));
		assertTrue(!hasCity(map, 3));
		// the fief's tile is in the middle of the screen; the tile east of it is a field
		game.tap(400 + 64, 240 + 32);
		on(FieldResListView.class);
		World.Fief fief = role.fiefs.get(0);
		assertEquals("农田（" + (fief.x + 1) + "，" + fief.y + "）", game.textOf("资源名称"));
		game.shot("map_field");
		game.tapOn("关闭");
		on(MapView.class);
		game.tapOn("定位");
		dialogSays("已在指定位置");

		game.tapOn("搜索");
		on(SearchView.class);
		game.enter("城池名", "无名城");
		game.tapOn("按名字搜索");
		dialogSays("找不到城池：无名城");
		game.enter("城池名", "城池三");
		game.tapOn("按名字搜索");
		on(MapView.class);
		// the map glides to the city found and then asks for the area around it
		assertTrue(game.waitFor(() -> hasCity(map, 3), 15000));
		game.shot("map_search");

		// The scroll position is taken before the small map opens, so a smaller value afterwards
		// proves the map moved west.
		int scrollX = map.getScrollX();
		game.tapOn("雷达");
		on(TinyMapView.class);
		game.shot("map_tiny");
		game.tap(300, 240); // the west of the small map
		game.tapOn("关闭");
		on(MapView.class);
		assertTrue(game.waitFor(() -> map.getScrollX() < scrollX, 10000));

	}

	/**
	 * Scans the map's city list, where each entry is a Player whose getHp() value is compared with
	 * the wanted id. It returns true on the first match and false for an empty list.
	 */
	private static boolean hasCity(MapView map, int id) {
		for (Enumeration e = MapView.getCities(map).elements(); e.hasMoreElements();)
			if (((Player) e.nextElement()).getHp() == id)
				return true;
		return false;
	}
}
