package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.wheel.view.WheelMainView;

import java.lang.reflect.Field;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class LuckyWheelTest extends JobTest {

	/** The wheel's prizes. */
	private static final String[] PRIZES = { "qianghuashi", "chujijingyanshu", "tilidan", "zhaomuling", "tongqiandai", "jinengshu",
			"dukangjiu", "zhongjijingyanshu" };

	@Test
	public void aPlayerSpinsTheFreeWheelAndTheGoldWheel() throws Exception {
		World.Role role = servers.game.world.createRole("hero22", "马腾", 1, 2);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		loginAsNewPlayer("hero22");
		on(FieldView.class);

		game.tapOn("转盘");
		on(WheelMainView.class);
		assertEquals("3", game.textOf("剩余次数"));
		game.tapOn("抽奖");
		assertTrue(game.waitFor(() -> game.top() instanceof WheelMainView && "2".equals(game.textOf("剩余次数")), 15000));
		assertTrue(prizes(items, role) > 0);
		// the wheel turns five times round and stops at the prize
		assertTrue(game.waitFor(() -> game.textOf("奖励内容").matches("获得道具：.+x\\d+"), 30000));

		// the gold wheel: no lucky coin, so a spin costs 5 gold; one prize is an item the client's
		// list doesn't hold, and shows with no name while the others keep theirs
		Field wheelField = ItemDesk.class.getDeclaredField("WHEEL");
		wheelField.setAccessible(true);
		Object[][] wheel = (Object[][]) wheelField.get(null);
		Object[] kept = wheel[7];
		wheel[7] = new Object[] { "wuming", 1 };
		Object freeWheel = game.top();
		game.tap(190, 76); // the gold wheel tab: the wheel's data comes from the server first
		assertTrue(game.waitFor(() -> game.top() instanceof WheelMainView && game.top() != freeWheel, 15000));
		wheel[7] = kept;
		int unnamed = 0;
		for (int i = 1; i <= 8; i++)
			unnamed += game.textOf("名称_" + i).isEmpty() ? 1 : 0;
		assertEquals(1, unnamed);
		assertEquals("0", game.textOf("幸运币"));
		int before = prizes(items, role);
		game.tapOn("抽奖");
		on(ConfirmDialogView.class);
		assertEquals("每次抽奖花费5黄金", game.dialogText());
		game.tapOn("确定");
		assertTrue(game.waitFor(() -> game.top() instanceof WheelMainView && role.gold == 95, 15000));
		assertTrue(prizes(items, role) > before);
	}

	private static int prizes(ItemDesk items, World.Role role) {
		int n = 0;
		for (String prize : PRIZES)
			n += items.count(role, prize);
		return n;
	}
}
