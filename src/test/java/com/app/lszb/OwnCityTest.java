/*
 * The lord of his nation's city levies it and repairs its wall with the copper levied. The city's
 * lord and stores are set on the server's world before login, and each result is checked on the
 * role, the city and the screen.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.FixCityDialogView;
import com.lorlevo.city.view.FixCityView;
import com.lorlevo.city.view.ManageCityView;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.World;

public class OwnCityTest extends JobTest {

	@Test
	public void theLordOfHisNationsCityLeviesItAndRepairsItsWall() throws Exception {
		World.Role role = servers.game.world.createRole("hero31", "程昱", 1, 1);
		role.level = 10;
		World.City city = servers.game.world.city(2); // the nation's city, where the fief stands
		// Making the role the city's lord is what allows the lord's levy below.
		city.lord = role.name;
		city.copper = 1200;
		city.food = 800;
		loginAsNewPlayer("hero31");
		on(FieldView.class);
		game.tapOn("地图");
		on(MapView.class);
		game.pump(1000);
		game.tap(400, 112); // the city, north of the fief in the middle of the screen
		on(MyCityInfoView.class);
		assertEquals("程昱（10级）", game.textOf("城主"));
		assertEquals("1", game.textOf("封地"));
		game.shot("city_own");

		game.tapOn("管理城池");
		on(ManageCityView.class);
		game.tapOn("国家征收");
		// The nation levy is refused because the role is not the king.
		dialogSays("国王才能进行国家征收");
		game.tapOn("城主征收");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("城主征收成功：从1个封地征收粮食800，铜钱1200");
		// The city's 800 grain and 1200 copper go to the role, whose 5000 of each become 5800 and
		// 6200.
		assertEquals(5800, role.food);
		assertEquals(6200, role.copper);
		assertEquals(0, city.food);
		game.tapOn("关闭");

		on(MyCityInfoView.class);
		game.tapOn("修复城池");
		on(FixCityView.class);
		assertEquals("600/1000", game.textOf("城墙耐久度"));
		game.tapOn("修理城墙");
		on(FixCityDialogView.class);
		// the slider starts at the most the copper pays for: 6200 / 60 = 103 points
		game.tapOn("确定");
		on(ConfirmDialogView.class);
		// 103 points at 60 copper each cost 6180, leaving 20 of 6200; the wall goes from 600 to
		// 703.
		assertEquals("确定花费6180铜钱修复103点城墙吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("修复成功：花费6180铜钱，城墙修复103点");
		on(FixCityView.class);
		assertEquals("703/1000", game.textOf("城墙耐久度"));
		assertEquals(703, city.wall);
		assertEquals(20, role.copper);
	}
}
