/*
 * UI test of a finished siege. With one-second marches and battles, the first hero takes city 5,
 * and the battle report arrives by mail and is replayed to its result. An older report whose
 * battle is no longer kept is refused.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultList;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.mail.view.BattleReportMailView;
import com.lorlevo.mail.view.MailView;

import org.junit.Test;

import standin.Battle;
import standin.HeroDesk;
import standin.SocialDesk;
import standin.WarDesk;
import standin.World;

public class BattleWatchTest extends JobTest {

	@Test
	public void theLordTakesACityAndWatchesTheBattle() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("hero41", "曹纯", 1, 1);
		role.level = 25;
		HeroDesk.Hero general = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		general.troops = 900;
		general.troopType = 1;
		WarDesk war = world.desk(WarDesk.class);
		war.battleSeconds = 1;
		war.secondsPerTile = 1;
		World.City city = world.city(5);
		// The wall is read before the battle, because the defending guard's troops are compared
		// with it afterwards.
		int wall = city.wall;
		SocialDesk social = world.desk(SocialDesk.class);
		// Seeds a report in the mailbox before login so that an older entry exists; the end of the
		// test opens a report below the welcome mail and expects 战报已过期.
		social.report(role, "胜利：曹纯攻打城池九", "", "r0", 0, 0, 10, 0);
		loginAsNewPlayer("hero41");
		sendTheFirstHeroToTheCityEast();
		// the march arrives, the battle is fought out: the city is the lord's nation's now
		assertTrue(game.waitFor(() -> war.reports.size() == 1, 20000));
		Battle battle = war.reports.values().iterator().next();
		assertEquals(wall, battle.defenders.get(0).troops); // the city's guard, as strong as its wall
		assertTrue(battle.attackerWon);
		assertEquals(role.nation, city.nation);
		// The general keeps his 900 troops minus the losses the battle recorded for him.
		assertEquals(900 - battle.attackers.get(0).lost, general.troops);

		// its report comes by mail, and the lord watches the battle
		assertTrue(game.waitFor(() -> social.mailbox(role).stream().anyMatch(mail -> battle.key.equals(mail.report)), 5000));
		game.tapOn("邮件");
		on(MailView.class);
		game.shot("watch_mails");
		game.tap(550, 144); // the report, the newest
		on(BattleReportMailView.class);
		game.tapOn("回放");
		on(BattleFieldView.class);
		// Playback runs on its own until the result view appears; describe() supplies the failure
		// message if 30 seconds pass first.
		assertTrue(game.describe(), game.waitFor(BattleResultView.class, 30000));
		game.shot("watch_result");
		assertEquals("胜利", game.textOf("结果"));
		assertEquals(String.valueOf(battle.exp), game.textOf("经验"));
		game.tapOn("战斗详情");
		on(BattleResultList.class);
		assertEquals(2, game.rowsOf("列表")); // the general, the city's guard
		game.shot("watch_list");
		game.tapOn("关闭");
		on(BattleResultView.class);
		game.tapOn("退出");

		// an old report whose battle is no longer kept
		on(BattleReportMailView.class);
		game.tapOn("关闭");
		on(MailView.class);
		game.tap(550, 312); // the old report, below the welcome
		on(BattleReportMailView.class);
		game.tapOn("回放");
		dialogSays("战报已过期");
	}
}
