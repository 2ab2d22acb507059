/*
 * Seeds the server's world with two more lords of nation 3, each with a hero and a legion at
 * different levels and merit, and gives every free city to nation 3. It then opens each ranking
 * tab and checks the order against that state. Orders are read from the views' entry arrays, so
 * the test checks who comes first and not just how many rows there are.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.rank.view.HeroRankListView;
import com.lorlevo.rank.view.LegionRankListView;
import com.lorlevo.rank.view.NationRankListView;
import com.lorlevo.rank.view.PlayerRankListView;

import org.junit.Test;

import standin.HeroDesk;
import standin.LegionDesk;
import standin.World;

public class RankTest extends JobTest {

	@Test
	public void theRankingsFollowTheServersState() throws Exception {
		World world = servers.game.world;
		World.Role strong = world.createRole("hero47", "吕蒙", 1, 3);
		strong.level = 30;
		World.Role middle = world.createRole("hero48", "陆逊", 1, 3);
		middle.level = 10;
		world.desk(HeroDesk.class).add(middle, middle.fiefs.get(0), "凌统").level = 12;
		world.desk(HeroDesk.class).add(strong, strong.fiefs.get(0), "甘宁").level = 25;
		LegionDesk legions = world.desk(LegionDesk.class);
		legions.found(middle, "解烦营").merit = 10;
		legions.found(strong, "无难军").merit = 50;
		// Counts what nation 3 holds after the loop, which is the value its top nation entry must
		// report.
		int wu = 0;
		for (World.City city : world.cities) // every free city goes to the Wu
			if (city.nation == 0 || city.nation == 3) {
				city.nation = 3;
				wu++;
			}
		World.Role role = loginAsPlayer("hero46", "周泰");
		game.tapOn("排行");
		on(PlayerRankListView.class);
		game.shot("rank_players");
		// Three players: the two seeded lords and the one logged in, who ranks last.
		assertEquals(3, game.rowsOf("列表"));
		PlayerRankListView players = (PlayerRankListView) game.top();
		assertEquals("吕蒙", PlayerRankListView.getEntries(players)[0].getTitle());
		assertEquals("周泰", PlayerRankListView.getEntries(players)[2].getTitle());
		// The server stores that third place on the role.
		assertEquals(3, role.rank);
		game.tapOn("个人排名"); // the lord's own entry, as he logged in
		on(PlayerRankListView.class);
		// After the own-rank tab, the first entry is the lord's own, and its fame field carries
		// his rank of 3.
		assertEquals(3, PlayerRankListView.getEntries(players)[0].getFame());

		game.tap(194, 76);
		on(HeroRankListView.class);
		HeroRankListView heroes = (HeroRankListView) game.top();
		assertEquals(2, game.rowsOf("列表"));
		// Heroes rank by level: 25 before 12.
		assertEquals("甘宁", HeroRankListView.getEntries(heroes)[0].getMissionName());
		assertEquals("凌统", HeroRankListView.getEntries(heroes)[1].getMissionName());

		game.tap(318, 76);
		on(NationRankListView.class);
		NationRankListView nations = (NationRankListView) game.top();
		assertEquals(3, game.rowsOf("列表"));
		// The top nation shows the city count taken above.
		assertEquals("吴国", NationRankListView.getEntries(nations)[0].getTitle());
		assertEquals(wu, NationRankListView.getEntries(nations)[0].getCurrentValue());

		game.tap(442, 76);
		on(LegionRankListView.class);
		LegionRankListView ranked = (LegionRankListView) game.top();
		// Legions rank by merit: 50 before 10.
		assertEquals("无难军", LegionRankListView.getEntries(ranked)[0].getLabel());
		assertEquals("解烦营", LegionRankListView.getEntries(ranked)[1].getLabel());
	}
}
