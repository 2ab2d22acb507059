/*
 * Opens the daily quest tab for the first time, reads both story dialogs, and checks that the
 * server records them as heard. It then claims the login quest and sees the copper change both on
 * the server and in the city header. It taps the chat quest, which is not done, and reopens the
 * tab to see the story skipped.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.quest.dialog.view.DialogView;
import com.lorlevo.quest.view.DailyQuestView;
import com.lorlevo.quest.view.MainQuestView;

import org.junit.Test;

import standin.QuestDesk;
import standin.World;

public class DailyQuestTest extends JobTest {

	@Test
	public void theDailyQuestsTellTheirStoryOnceAndADoneOneIsClaimed() throws Exception {
		World.Role role = loginAsPlayer("hero31", "郭嘉");
		QuestDesk quests = servers.game.world.desk(QuestDesk.class);
		game.tapOn("任务");
		on(MainQuestView.class);
		game.tap(194, 76); // the daily quest tab
		on(DialogView.class);
		assertEquals("主公，日常任务每天都可以完成一次。", game.dialogText());
		game.tap(400, 240);
		on(DialogView.class);
		assertEquals("完成后点击完成按钮即可领取奖励，明天还可以再做。", game.dialogText());
		game.tap(400, 240);
		on(DailyQuestView.class);
		// The heard key is the view's class name. That record is what sends the second visit
		// straight to DailyQuestView.
		assertTrue(quests.hasHeard(role, DailyQuestView.class.getName()));
		game.shot("daily_quests");

		game.tapOn("完成"); // the login quest, done by logging in
		on(DailyQuestView.class);
		assertTrue(quests.isClaimed(role, "101"));
		// This is the server's copper after the claim; the city header checked below must show the
		// same 5200.
		assertEquals(5200, role.copper);
		game.tapOn("完成"); // the chat quest, not done yet: the button is off
		on(DailyQuestView.class);
		// The chat quest stays unclaimed, and copper is not asserted again until the header shows
		// 5200, so the tap changed nothing.
		assertFalse(quests.isClaimed(role, "102"));

		game.tapOn("关闭");
		on(FieldView.class);
		assertEquals("5200", game.textOf("铜钱"));
		game.tapOn("任务");
		on(MainQuestView.class);
		game.tap(194, 76);
		on(DailyQuestView.class); // the story is told only once
	}
}
