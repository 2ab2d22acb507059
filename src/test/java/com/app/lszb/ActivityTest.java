/*
 * UI test that drives the game client against the JobTest servers. A level-10 role claims two
 * activities, a repeated claim leaves its copper unchanged, and the famous-hero list leads on to
 * the map.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.func.view.ActivityView;
import com.lorlevo.func.view.FuncHeroView;
import com.lorlevo.map.view.MapView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class ActivityTest extends JobTest {

	@Test
	public void aPlayerClaimsTheActivitiesOnceAndGoesToAFamousHero() throws Exception {
		World.Role role = servers.game.world.createRole("hero23", "董卓", 1, 1);
		role.level = 10; // the famous heroes show from level 10
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		loginAsNewPlayer("hero23");
		on(FieldView.class);

		game.tapOn("活动");
		on(ActivityView.class);
		assertEquals("铜钱1000，初级经验书2本", game.textOf("奖励"));
		game.tapOn("完成");
		on(ActivityView.class);
		// The asserted totals hold only if a new role starts with 5000 copper and 100 gold: the
		// rewards add 1000 copper here and 10 gold below, giving 6000 and 110.
		assertEquals(6000, role.copper);
		assertEquals(2, items.count(role, "chujijingyanshu"));
		// claimed: the activity is not offered again
		game.tapOn("完成");
		on(ActivityView.class);
		assertEquals(6000, role.copper);
		game.tap(200, 196); // the second activity
		assertEquals("黄金10", game.textOf("奖励"));
		game.tapOn("完成");
		on(ActivityView.class);
		assertEquals(110, role.gold);

		// the famous heroes: 吕布 is in the world now
		game.tap(190, 76); // 名将
		on(FuncHeroView.class);
		game.tap(450, 133); // 前往 on 吕布's row
		on(MapView.class);
	}
}
