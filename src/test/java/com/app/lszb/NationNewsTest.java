/*
 * Sends a hero to take a city, then reads the nation's news screen through reflection to check its
 * entries are newest first, and opens the battle from a news row. An older loss is recorded on the
 * NationDesk before login so there are two entries to order.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.nation.view.NationStatusView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import standin.HeroDesk;
import standin.NationDesk;
import standin.WarDesk;
import standin.World;
import unnamed.NationStatusPanel;

public class NationNewsTest extends JobTest {

	@Test
	public void theNationsNewsTellTheCitiesItTookAndLostNewestFirstAndShowTheBattle() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero56", "曹纯", 1, 1);
		role.level = 25;
		HeroDesk.Hero general = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		general.troops = 900;
		general.troopType = 1;
		WarDesk war = world.desk(WarDesk.class);
		war.secondsPerTile = 1;
		// One-second tiles and battles let the city fall within the 20-second wait below.
		war.battleSeconds = 1;
		world.desk(NationDesk.class).taken(world.city(9), world.createRole("hero57", "马超", 1, 2), "r0"); // an older loss
		loginAsNewPlayer("hero56");
		sendTheFirstHeroToTheCityEast();
		assertTrue(game.waitFor(() -> world.city(5).nation == role.nation, 20000));
		assertEquals(role.name, world.city(5).lord); // the one who took it

		game.tapOn("国家");
		on(NationInfoView.class);
		game.tap(318, 76); // the nation's news
		on(NationStatusView.class);
		game.shot("nation_news");
		List<String> news = new ArrayList<String>();
		// The rows are read from the view's private entries field, a Vector of NationStatusPanel
		// rows whose statusMessage holds each line; renaming either field breaks this test.
		Field entries = NationStatusView.class.getDeclaredField("entries");
		entries.setAccessible(true);
		Field text = NationStatusPanel.class.getDeclaredField("statusMessage");
		text.setAccessible(true);
		for (Object row : (Vector<?>) entries.get(game.top()))
			news.add((String) text.get(row));
		// The taking just made comes before the loss recorded at setup, so the newest entry is
		// first.
		assertEquals("[城池五被魏的曹纯攻占, 城池九守城失败，被蜀的马超攻占]", news.toString());

		game.tap(730, 130); // 查看: the battle in which the city was taken
		on(BattleFieldView.class);
	}
}
