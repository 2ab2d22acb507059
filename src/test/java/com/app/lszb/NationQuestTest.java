package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.nation.view.NationPositionView;
import com.lorlevo.nation.view.NationQuestView;

import org.junit.Test;

import standin.ItemDesk;
import standin.NationDesk;
import standin.World;
import unnamed.AbstractTechView;
import unnamed.NationQuestItemListView;

/**
 * Follows one nation quest from the field screen: the first task cannot be claimed until an office
 * is taken, a done quest cannot be replaced, claiming pays copper and brings the next quest, and
 * replacing it uses up the free replaces and then the nation quest item. The desk's Quest object
 * is read throughout, since its done, claimed, replaces and index fields change as the client
 * acts.
 */
public class NationQuestTest extends JobTest {

	@Test
	public void aNationQuestIsDoneInTheNationClaimedForItsRewardAndReplaced() throws Exception {
		World.Role role = servers.game.world.createRole("hero56", "乐进", 1, 1);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		// One nation quest item, used once no free replaces are left at the end.
		items.give(role, "guojiarenwuling", 1);
		loginAsNewPlayer("hero56");
		on(FieldView.class);
		NationDesk.Quest quest = servers.game.world.desk(NationDesk.class).quest(role);
		// Merit is set on the server so the first office can be taken later in the test.
		role.merit = 150; // enough for the first office
		assertTrue(game.textOf("国家任务").matches("\\d\\d:\\d\\d:\\d\\d")); // the time left today
		game.tapOn("国家任务栏");
		on(NationQuestView.class);
		game.shot("nation_quest");
		assertEquals("晋升一次官职", game.textOf("目标"));
		assertEquals("0/5", game.textOf("完成次数"));
		// Three free replaces are left at the start.
		assertEquals("3", game.textOf("次数"));
		game.tapOn("完成"); // not done yet: the button is off
		on(NationQuestView.class);
		assertEquals(0, quest.claimed);

		game.tapOn("关闭");
		on(FieldView.class);
		game.tapOn("国家");
		on(NationInfoView.class);
		game.tap(194, 76); // offices
		on(NationPositionView.class);
		game.tap(754, 146); // the first office
		assertTrue(game.waitFor(() -> "亭长".equals(role.office), 5000));
		// Taking the office is what marks the quest done on the server.
		assertTrue(quest.done);
		on(NationPositionView.class);
		game.tapOn("关闭");
		on(FieldView.class);

		game.tapOn("国家任务栏");
		on(NationQuestView.class);
		game.tapOn("更换"); // a done quest is not replaced
		dialogSays("任务已完成，请领取奖励，不能更换");
		on(NationQuestView.class);
		game.tapOn("完成");
		on(FieldView.class);
		assertEquals(1, quest.claimed);
		// The quest paid copper, checked on the server and on the field screen.
		assertEquals(6000, role.copper);
		assertEquals("6000", game.textOf("铜钱"));

		game.tapOn("国家任务栏");
		on(NationQuestView.class);
		assertEquals("为国家捐献一次", game.textOf("目标"));
		assertEquals("1/5", game.textOf("完成次数"));
		// The view is cast to reach its components by name; at difficulty 2 only the first two of
		// the five markers show.
		AbstractTechView view = (AbstractTechView) game.top(); // difficulty 2: two of the five shown
		for (int i = 1; i <= 5; i++)
			assertEquals("难度" + i, i <= 2, view.getComponent("难度" + i).isVisible());
		game.tapOn("更换");
		on(NationQuestView.class);
		assertEquals("领取一次俸禄", game.textOf("目标"));
		assertEquals("2", game.textOf("次数"));
		// One replace used leaves 2 and moves to quest index 2.
		assertEquals(2, quest.replaces);
		assertEquals(2, quest.index);
		game.tapOn("更换");
		on(NationQuestView.class);
		game.tapOn("更换");
		on(NationQuestView.class);
		// Two more replaces use up the rest.
		assertEquals("0", game.textOf("次数"));
		game.tapOn("更换"); // no replaces left: an item of the nation quest replaces it
		on(NationQuestItemListView.class);
		game.shot("nation_quest_items");
		game.tap(560, 111); // 使用道具 of 国家任务令
		on(NationQuestView.class);
		assertEquals(0, quest.replaces);
		// Three replaces after the first bring the index round from 2 back to 2, as with a cycle
		// of three quests.
		assertEquals(2, quest.index); // four replaces in all from the second of three quests
		assertEquals(0, items.count(role, "guojiarenwuling"));
	}
}
