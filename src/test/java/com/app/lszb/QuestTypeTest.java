/*
 * Checks the quest list by type that the game shows on a small screen. A main quest can be claimed
 * only once the server sees its goal met, and a claim pays copper and moves the list on to the
 * next quest. The daily tab opens without its story. Quest state and buildings are set and read
 * through the server's QuestDesk and World, while taps by position pick the tabs and the list's
 * first row.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.quest.view.DailyQuestView;
import com.lorlevo.quest.view.MinTypeQuestInfoView;
import com.lorlevo.quest.view.MinTypeQuestView;

import org.junit.Test;

import standin.QuestDesk;
import standin.World;

public class QuestTypeTest extends JobTest {

	@Test
	public void onASmallScreenTheQuestsAreListedByTypeAndADoneOneIsClaimedFromItsPage() throws Exception {
		World.Role role = loginAsPlayer("hero57", "李典");
		QuestDesk quests = servers.game.world.desk(QuestDesk.class);
		// a small screen (640x360 or less), as the game tells it at its start: this build's canvas
		// is never scaled below 800x480, so the test says the phone has one
		GameMIDlet.lowResolution = true;
		game.tapOn("任务");
		on(MinTypeQuestView.class);
		game.shot("quests_by_type");
		game.tap(102, 373); // the first main quest
		on(MinTypeQuestInfoView.class);
		assertEquals("将官府升到2级", game.textOf("目标"));
		game.tapOn("完成"); // not done yet: the button is off
		on(MinTypeQuestInfoView.class);
		assertFalse(quests.isClaimed(role, "1"));
		game.tapOn("关闭");
		on(MinTypeQuestView.class);

		role.fiefs.get(0).buildings.get(0).level = 2; // the town hall, upgraded in the city
		game.tap(70, 76); // the main quest tab again, to refresh
		on(MinTypeQuestView.class);
		game.tap(102, 373);
		on(MinTypeQuestInfoView.class);
		game.shot("quest_by_type_info");
		game.tapOn("完成");
		on(MinTypeQuestView.class);
		assertTrue(quests.isClaimed(role, "1"));
		// Claiming quest 1 brings copper to 5500; the daily login quest later adds 200, to 5700.
		assertEquals(5500, role.copper);
		game.tap(102, 373); // the list now starts with the next quest
		on(MinTypeQuestInfoView.class);
		assertEquals("将民居升到2级", game.textOf("目标"));
		game.tapOn("关闭");
		on(MinTypeQuestView.class);

		game.tap(194, 76); // the daily quests: a small screen tells no story
		on(MinTypeQuestView.class);
		// The daily tab on a small screen skips the DailyQuestView story, so the server never
		// records it as heard.
		assertFalse(quests.hasHeard(role, DailyQuestView.class.getName()));
		game.tap(102, 373); // the login quest, done by logging in
		on(MinTypeQuestInfoView.class);
		game.tapOn("完成");
		on(MinTypeQuestView.class);
		assertTrue(quests.isClaimed(role, "101"));
		assertEquals(5700, role.copper);
		game.tapOn("关闭");
		on(FieldView.class);
		// Back on the field, the copper label shows both claims.
		assertEquals("5700", game.textOf("铜钱"));
	}
}
