/*
 * Checks the guide arrow and the first main quest: the quest cannot be claimed until the town hall
 * reaches level 2, and claiming it plays its story dialog, pays copper and exp, and moves the
 * arrow to the next building. arrowIn() finds the arrow by sampling screenshots for one colour
 * taken from the arrow image on the test classpath, so it depends on the screen layout and on that
 * image.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.quest.dialog.view.DialogView;
import com.lorlevo.quest.view.MainQuestView;

import org.junit.Test;

import standin.QuestDesk;
import standin.World;

public class MainQuestTest extends JobTest {

	@Test
	public void theGuidePointsAtTheQuestAndADoneQuestIsClaimedForItsReward() throws Exception {
		World.Role role = loginAsPlayer("hero30", "荀彧");
		assertTrue("the guide points at the town hall", arrowIn(280, 0, 320, 100));

		game.tapOn("任务");
		on(MainQuestView.class);
		game.shot("main_quests");
		game.tapOn("完成"); // not done yet: the button is off
		on(MainQuestView.class);
		assertFalse(servers.game.world.desk(QuestDesk.class).isClaimed(role, "1"));

		// The level is changed directly on the server's world; the client only learns of it when
		// the tab is tapped again below.
		role.fiefs.get(0).buildings.get(0).level = 2; // the town hall, upgraded in the city
		game.tap(70, 76); // the main quest tab again, to refresh
		on(MainQuestView.class);
		game.tapOn("完成");
		on(DialogView.class); // the chapter the quest tells
		// Each tap on the screen advances the quest's dialog by one page; two pages lead back to
		// the quest list.
		game.tap(400, 240);
		on(DialogView.class);
		game.tap(400, 240);
		on(MainQuestView.class);
		assertTrue(servers.game.world.desk(QuestDesk.class).isClaimed(role, "1"));
		// The reward's copper is checked on the server first, then on the field screen after
		// closing.
		assertEquals(5500, role.copper);

		game.tapOn("关闭");
		on(FieldView.class);
		assertEquals("5500", game.textOf("铜钱"));
		assertEquals("5500", game.textOf("粮食"));
		assertEquals("2", game.textOf("等级")); // the quest's exp brought the new lord a level
		// Exp is back at 0 after the level gained, so none of the reward carries past level 2.
		assertEquals(0, role.exp);
		assertFalse("the town hall's arrow is gone", arrowIn(280, 0, 320, 100));
		assertTrue("the guide points at the houses", arrowIn(130, 0, 170, 100));
	}

	/**
	 * Whether the guide's arrow, which bobs up and down, shows in that part of the screen: it
	 * stands over a building's left edge, where the building's sprite is anchored.
	 */
	private boolean arrowIn(int left, int top, int right, int bottom) throws Exception {
		Bitmap arrow = BitmapFactory.decodeStream(getClass().getResourceAsStream("/png/arrow.png"));
		// The reference colour is the pixel two rows below the top centre of the arrow image; any
		// screen pixel of exactly that colour counts as the arrow.
		int colour = arrow.getPixel(arrow.getWidth() / 2, 2);
		// Eight shots are taken because the arrow bobs and may leave the box in some frames; false
		// is returned only when all eight miss, so checks for absence take the full eight shots.
		for (int shot = 0; shot < 8; shot++) {
			Bitmap frame = game.shot("guide");
			// The box includes left and top but excludes right and bottom.
			for (int x = left; x < right; x++)
				for (int y = top; y < bottom; y++)
					if (frame.getPixel(x, y) == colour)
						return true;
		}
		return false;
	}
}
