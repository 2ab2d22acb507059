/*
 * Takes a player through the nation screens: writing the announcement, rising through two offices
 * and drawing the salary, then changing nation. A second role is created first so the nation
 * counts two members, and the player's level, merit and prestige are set on the server before
 * login to meet what each step requires. Every screen result is checked against the NationDesk or
 * the role.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.JoinNationPromptView;
import com.lorlevo.nation.view.ChangeAnnounceView;
import com.lorlevo.nation.view.ChangeNationView;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.nation.view.NationPositionView;
import com.lorlevo.nation.view.NationStatusView;

import org.junit.Test;

import standin.NationDesk;
import standin.World;

public class NationAffairsTest extends JobTest {

	@Test
	public void aPlayerWritesTheAnnouncementTakesAnOfficeAndItsSalaryAndChangesNation() throws Exception {
		World world = servers.game.world;
		// This role exists only to be the second member counted below.
		world.createRole("hero54", "张辽", 1, 1);
		World.Role role = world.createRole("hero53", "许褚", 1, 1);
		role.level = 37; // the announcement is written from level 37
		role.merit = 150;
		role.prestige = 60;
		loginAsNewPlayer("hero53");
		on(FieldView.class);
		game.tapOn("国家");
		on(NationInfoView.class);
		assertEquals("魏", game.textOf("国家名"));
		assertEquals("2", game.textOf("成员数"));

		game.tapOn("修改公告");
		on(ChangeAnnounceView.class);
		game.tapOn("确定");
		// An empty announcement is refused before anything is sent.
		dialogSays("公告内容不能为空");
		game.enter("输入框", "同心协力");
		game.tapOn("确定");
		on(NationInfoView.class);
		assertEquals("同心协力", game.textOf("公告"));
		assertEquals("同心协力", world.desk(NationDesk.class).nation(1).announce);

		game.tap(194, 76); // offices
		on(NationPositionView.class);
		game.shot("nation_offices");
		assertEquals("150", game.textOf("军功"));
		game.tapOn("领取");
		// No salary is paid before any office is held.
		dialogSays("还没有官职");
		// The same button position gives the next office each time, so two taps climb two offices.
		game.tap(754, 146); // the next office: the first
		assertTrue(game.waitFor(() -> "亭长".equals(role.office), 5000));
		on(NationPositionView.class);
		assertEquals("亭长", game.textOf("官职"));
		game.tap(754, 146); // and the next, which the war merit and prestige reach too
		assertTrue(game.waitFor(() -> "县尉".equals(role.office), 5000));
		on(NationPositionView.class);
		assertEquals("县尉", game.textOf("官职"));
		game.tapOn("领取");
		// The salary arrives as copper on the server; the amount is polled there because the
		// screen only changes the button.
		assertTrue(game.waitFor(() -> role.copper == 5300, 5000));
		on(NationPositionView.class);
		// After one claim the button's text says the salary was drawn today.
		assertEquals("今天已领取俸禄", game.textOf("领取"));

		game.tap(318, 76); // the nation's news
		on(NationStatusView.class);
		game.tap(70, 76); // back to the nation
		on(NationInfoView.class);
		game.tapOn("换国");
		on(ChangeNationView.class);
		game.shot("change_nation");
		game.tap(102, 89); // the first other nation: Shu
		on(JoinNationPromptView.class);
		game.tapOn("确定");
		dialogSays("换国成功");
		on(FieldView.class);
		// Nation 2 is Shu, where nation 1 was Wei at the start.
		assertEquals(2, role.nation);
		// The change of nation took 50 of the role's gold.
		assertEquals(50, role.gold);
		assertEquals("蜀国", game.textOf("国家名"));
	}
}
