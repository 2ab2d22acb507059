package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.FiefInfoView;
import com.lorlevo.city.view.FiefSelectView;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.World;
import unnamed.BarracksManager;

public class FiefTest extends JobTest {

	@Test
	public void theLordFoundsASecondFiefAndExpelsAForeignOne() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero32", "贾诩", 1, 1);
		role.level = 10; // room for two fiefs
		role.copper = 60000;
		role.food = 60000;
		World.City city = world.city(9); // the nation's second city, west of the first fief
		World.Role foreigner = world.createRole("hero33", "孟获", 1, 2);
		World.Fief foreign = world.addFief(foreigner, city);
		World.Fief third = world.addFief(world.createRole("hero34", "祝融", 1, 2), city);
		loginAsNewPlayer("hero32");
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		game.pump(1000);
		game.tap(144, 240);
		on(MyCityInfoView.class);
		game.tapOn("开辟封地");
		on(ConfirmDialogView.class);
		assertEquals("确定在城池九(101,105)开辟封地吗？需要铜钱50000，粮食50000", game.dialogText());
		game.tapOn("确定");
		on(FieldView.class);
		assertEquals(2, role.fiefs.size());
		World.Fief founded = role.fiefs.get(1);
		assertEquals(city.id, founded.city);
		assertEquals(10000, role.copper);
		assertEquals(founded.id, BarracksManager.getInstance().getSelectedId());
		game.shot("fief_founded");

		// the map opens on the new fief; the city is north-west of it
		game.tapOn("地图");
		on(MapView.class);
		game.pump(1000);
		game.tap(336, 90);
		on(MyCityInfoView.class);
		game.tapOn("查看封地");
		on(FiefSelectView.class);
		game.shot("fief_list");
		game.tapOn("驱逐"); // no fief chosen yet: nothing to expel, and the game goes on
		long frames = ShadowScreen.posted();
		game.pump(500);
		assertTrue(ShadowScreen.posted() > frames);
		on(FiefSelectView.class);
		game.drag(700, 277, 330, 277); // the grid's second page
		game.tap(550, 277); // its first cell: the third fief
		on(FiefInfoView.class);
		assertEquals(third.name, game.textOf("封地名称"));
		game.tapOn("关闭");
		on(FiefSelectView.class);
		assertEquals(0xFF4A6FA5, game.shot("fief_chosen").getPixel(700, 290)); // the chosen cell is lit
		game.drag(330, 277, 700, 277);
		game.tap(550, 277); // the first fief of the list: the lord's own
		on(FiefInfoView.class);
		assertEquals(founded.name, game.textOf("封地名称"));
		game.tapOn("关闭");
		game.tapOn("驱逐");
		dialogSays("不能驱逐自己的封地");
		game.tap(550, 347); // the foreign fief
		on(FiefInfoView.class);
		assertEquals(foreign.name, game.textOf("封地名称"));
		game.tapOn("关闭");
		game.tapOn("驱逐");
		dialogSays("驱逐成功");
		assertEquals(world.capital(2).id, foreign.city);
		assertTrue(foreigner.fiefs.contains(foreign));
	}
}
