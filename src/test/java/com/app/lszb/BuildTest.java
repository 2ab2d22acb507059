/*
 * UI test of building on plot 3 of the first fief. With 100 copper the build is refused and the
 * plot stays empty; with 5000 it starts, costs 150 and finishes within the wait.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.FieldView;

import org.junit.Test;

import standin.World;

public class BuildTest extends JobTest {

	@Test
	public void aFarmIsBuiltOnAnEmptyPlotAndStandsWhenItsTimeIsUp() throws Exception {
		World.Role role = servers.game.world.createRole("lord09", "孙权", 1, 3);
		role.copper = 100;
		World.Building plot = role.fiefs.get(0).buildings.get(3);
		loginAsNewPlayer("lord09");
		on(FieldView.class);

		buildAFarm(plot);
		dialogSays("铜钱不足");
		assertEquals(0, plot.type);

		role.copper = 5000;
		buildAFarm(plot);
		on(FieldView.class);
		game.shot("build_started");
		assertEquals(3, plot.type);
		assertEquals(3, plot.state);
		// 5000 minus 4850 puts the farm's price at 150, which is more than the 100 of the first
		// try.
		assertEquals(4850, role.copper);
		assertEquals("4850", game.textOf("铜钱"));
		assertEquals("1/2", game.textOf("建筑队列"));
		assertEquals(3, shown(plot).getDefense());

		// The shown plot turns to one star and defense 0 when the build time ends, and the wait
		// allows up to 15 seconds for that.
		assertTrue(game.waitFor(() -> shown(plot).getStars() == 1 && shown(plot).getDefense() == 0, 15000));
		game.shot("build_done");
		assertEquals(1, plot.level);
		assertEquals(0, plot.state);
		assertEquals("0/2", game.textOf("建筑队列"));
	}

	/** On the empty plot, the farm (the second of the buildings offered) is built. */
	private void buildAFarm(World.Building plot) {
		tapOn(plot);
		on(BuildView.class);
		game.tap(300, 190);
		game.tapOn("建造");
	}
}
