/*
 * Follows infantry through a level-2 barracks. The test opens its info sheet and sees a rush
 * refused for lack of copper. It recruits one soldier and then ten, cancels the running one so the
 * queued ten start, and finishes them with gold. The role and fief are set and read on the server
 * directly. At the end the client's BarracksManager must list the ten as the fief's idle troops.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.barracks.view.BarrackRecruitView;
import com.lorlevo.barracks.view.BarracksInfoView;
import com.lorlevo.barracks.view.BarracksListView;
import com.lorlevo.barracks.view.BarracksProduceListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.World;
import unnamed.BarracksManager;
import unnamed.Size2;

public class RecruitTest extends JobTest {

	@Test
	public void infantryIsRecruitedCancelledAndRushedWithGold() throws Exception {
		World.Role role = servers.game.world.createRole("lord13", "甘宁", 1, 3);
		role.copper = 9;
		World.Fief fief = role.fiefs.get(0);
		World.Building barracks = fief.buildings.get(5);
		// Makes the sixth building a level-2 barracks before login, so the field draws it as one.
		barracks.type = 5;
		barracks.level = 2;
		loginAsNewPlayer("lord13");
		on(FieldView.class);
		tapOn(barracks);
		on(BarracksListView.class);

		// the infantry's sheet
		game.tap(754, 190); // 信息
		on(BarracksInfoView.class);
		assertEquals("步兵", game.textOf("名称"));
		assertEquals("5", game.textOf("需铜钱"));
		game.tap(400, 240);
		on(BarracksListView.class);

		// a rush recruit costs double, which nine copper does not cover
		game.tap(340, 190); // the infantry: its menu
		game.tap(686, 191); // 急招
		dialogSays("资源不足");

		// one soldier, then ten more waiting
		role.copper = 5000;
		recruit(null, "00:00:27"); // 30 s, less 10% in 城池四
		assertEquals("0/1", game.textOf("招募数量"));
		// One soldier at 5 copper takes 5000 to 4995; ten more at 5 each bring it to 4945.
		assertEquals(4995, role.copper);
		game.tapOn("返回招募");
		on(BarracksListView.class);
		// Ten take 4:30, ten times the 27 seconds one soldier takes.
		recruit("10", "00:04:30");
		assertEquals("1/1", game.textOf("等待队列"));
		assertEquals(4945, role.copper);

		// the one under way is cancelled, and the ten follow at once
		game.tapOn("取消");
		on(ConfirmDialogView.class);
		assertEquals("确定取消招募吗？", game.dialogText());
		game.tapOn("确定");
		on(BarracksProduceListView.class);
		assertEquals("0/10", game.textOf("招募数量"));
		String left = game.textOf("剩余时间"); // the time the recruit screen showed
		// The clock is already running, so the remaining time lies within ten seconds below 4:30;
		// comparing strings works because the format has a fixed width.
		assertTrue(left, left.compareTo("00:04:20") > 0 && left.compareTo("00:04:30") <= 0);
		assertEquals("0/1", game.textOf("等待队列"));

		// gold finishes them: they join the fief's idle troops
		game.tapOn("加速");
		on(SpeedupView.class);
		// Finishing the ten with gold costs 3, which takes gold from 100 to 97.
		assertEquals("3", game.textOf("消耗"));
		game.tapOn("立即完成");
		dialogSays("黄金加速招募成功");
		on(BarracksListView.class);
		assertEquals(97, role.gold);
		assertEquals(Integer.valueOf(10), fief.troops.get(1));
		// The first task packs the troop type as width and the count as height: type 1, the
		// infantry key in fief.troops, with 10 soldiers.
		Size2 idle = BarracksManager.getInstance().getBuildingById(fief.id).getTasks()[0];
		assertEquals(1, idle.getWidth());
		assertEquals(10, idle.getHeight());
	}

	/** The infantry's menu offers the recruitment, of that many (all that can be paid when null), and the time it takes. */
	private void recruit(String count, String time) {
		game.tap(340, 190); // the infantry: its menu
		game.tap(754, 191); // 招募
		on(BarrackRecruitView.class);
		if (count != null) {
			game.tapOn("数量");
			game.type(count);
		}
		assertEquals(time, game.textOf("所需时间"));
		game.tapOn("直接招募");
		on(BarracksProduceListView.class);
	}
}
