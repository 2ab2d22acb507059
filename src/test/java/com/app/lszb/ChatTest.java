/*
 * Drives the chat screens through the game harness. A player sends a nation-channel line and a
 * private line, and the world's social desk shows which roles received each one. The list is then
 * filled until it overflows, to check that it keeps scrolling to the newest line.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinefen.component.ListComponent;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.chat.view.ChatMenuView;
import com.lorlevo.chat.view.ChatPrivateView;

import org.junit.Test;

import standin.SocialDesk;
import standin.World;
import unnamed.AbstractTechView;

public class ChatTest extends JobTest {

	@Test
	public void aLineGoesToItsChannelAndAPrivateLineToTheNamedPlayer() throws Exception {
		World.Role ally = servers.game.world.createRole("hero33", "貂蝉", 1, 1);
		World.Role stranger = servers.game.world.createRole("hero34", "孙尚香", 1, 3);
		World.Role role = loginAsPlayer("hero32", "吕布");
		SocialDesk chat = servers.game.world.desk(SocialDesk.class);
		game.tapOn("聊天"); // the ticker, while it shows the welcome
		on(ChatMainView.class);
		// Baseline row count: each accepted line adds one row, so later waits compare against rows
		// + 1 and rows + 2.
		int rows = game.rowsOf("列表");

		game.tapOn("发送");
		dialogSays("内容不能为空");
		game.enter("输入框", "大家好");
		assertEquals("大家好", game.textOf("内容"));
		game.tapOn("发送");
		// Sending completes asynchronously, so the test polls for up to five seconds instead of
		// asserting at once.
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == rows + 1, 5000));
		assertEquals("", game.textOf("内容"));
		assertEquals("大家好", chat.received(ally).get(0).text); // the nation channel: the same nation
		assertTrue(chat.received(stranger).isEmpty());

		game.tapOn("频道");
		on(ChatMenuView.class);
		game.tapOn("频道1"); // the world channel wants level 20
		dialogSays("君主等级不足，不能在世界频道发言");
		game.tapOn("频道");
		on(ChatMenuView.class);
		game.tapOn("频道3"); // private
		on(ChatPrivateView.class);
		game.enter("输入框", "吕布");
		game.tapOn("确定");
		dialogSays("不能给自己发私聊");
		// An unknown name passes the private dialog and is rejected only when a line is sent.
		game.enter("输入框", "无名氏");
		game.tapOn("确定");
		on(ChatMainView.class);
		game.enter("输入框", "在吗");
		game.tapOn("发送");
		dialogSays("玩家不存在");
		game.tapOn("频道");
		on(ChatMenuView.class);
		game.tapOn("频道2"); // back to the nation channel, then private again for another name
		on(ChatMainView.class);
		game.tapOn("频道");
		on(ChatMenuView.class);
		game.tapOn("频道3");
		on(ChatPrivateView.class);
		game.enter("输入框", "孙尚香");
		game.tapOn("确定");
		on(ChatMainView.class);
		game.enter("输入框", "在吗");
		assertEquals("对孙尚香说：在吗", game.textOf("内容"));
		game.tapOn("发送");
		// Only two rows were added, because the empty send and the send to the unknown name added
		// none.
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == rows + 2, 5000));
		SocialDesk.Line line = chat.received(stranger).get(0);
		assertEquals("吕布", line.from);
		assertEquals("在吗", line.text);

		game.tapOn("关闭");
		on(FieldView.class);
		assertTrue(game.textOf("聊天内容").contains("在吗"));
		// Exactly one channel-4 line reached the sender's own role.
		assertEquals(1, chat.received(role).stream().filter(l -> l.channel == 4).count());

		// in the nation channel again, the list follows the new lines down once they overflow it
		game.tapOn("聊天");
		on(ChatMainView.class);
		game.tapOn("频道");
		on(ChatMenuView.class);
		game.tapOn("频道2");
		on(ChatMainView.class);
		// The list component is read straight from the top view to compare its heights and scroll
		// offset.
		ListComponent list = (ListComponent) ((AbstractTechView) game.top()).getComponent("列表");
		// Each pass waits for the new row so the heights are current before the loop checks again.
		for (int i = 0; list.getContentHeight() <= list.getInnerHeight(); i++) {
			int shown = game.rowsOf("列表");
			game.enter("输入框", "第" + i + "句");
			game.tapOn("发送");
			assertTrue(game.waitFor(() -> game.rowsOf("列表") == shown + 1, 5000));
		}
		// An offset equal to the inner height minus the content height marks the bottom; for
		// example, inner 300 and content 340 give an offset of -40.
		assertTrue(game.waitFor(() -> list.getScrollOffset() == list.getInnerHeight() - list.getContentHeight(), 5000));
		int shown = game.rowsOf("列表");
		game.enter("输入框", "最后一句");
		game.tapOn("发送");
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == shown + 1
				&& list.getScrollOffset() == list.getInnerHeight() - list.getContentHeight(), 5000));
	}
}
