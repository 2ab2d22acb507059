/*
 * UI test of the item screens for one role that holds a gift box and a rename card. It buys three
 * books, opens the box, discards the books and uses the card to rename the lord. Counts carry over
 * between steps, so the book total runs 3, 5, 0, and the storage order shifts as items go.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.BoxCheckView;
import com.lorlevo.item.view.ItemCheckView;
import com.lorlevo.item.view.ItemShopBuyView;
import com.lorlevo.item.view.ItemShopView;
import com.lorlevo.item.view.ItemStorageView;
import com.lorlevo.main.view.PlayerNameChangeView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class BuyItemTest extends JobTest {

	@Test
	public void aPlayerBuysBooksOpensABoxThrowsBooksAwayAndUsesARenameCard() throws Exception {
		World.Role role = servers.game.world.createRole("hero18", "袁绍", 1, 1);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		items.give(role, "xinshoulibao", 1);
		items.give(role, "gaimingka", 1);
		loginAsNewPlayer("hero18");
		on(FieldView.class);

		// three experience books for 15 gold
		game.tapOn("道具");
		on(ItemShopView.class);
		game.tap(402, 148); // the first entry: 初级经验书
		on(ItemShopBuyView.class);
		assertEquals("20", game.textOf("最大数")); // 100 gold, 5 a book
		game.enter("数量", "3");
		game.tapOn("购买");
		on(ConfirmDialogView.class);
		assertEquals("确定花费15黄金购买3个初级经验书吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("购买成功");
		assertEquals(85, role.gold);
		assertEquals(3, items.count(role, "chujijingyanshu"));

		// the gift box: copper, two more books and a hero storage place
		on(ItemShopView.class);
		game.tapOn("宝库");
		on(ItemStorageView.class);
		game.tap(592, 148); // the box, second (books come first)
		on(BoxCheckView.class);
		game.tapOn("开启");
		on(ItemStorageView.class);
		assertEquals(0, items.count(role, "xinshoulibao"));
		assertEquals(6000, role.copper);
		// Five books: the three bought plus the two from the box.
		assertEquals(5, items.count(role, "chujijingyanshu"));
		assertEquals(6, role.heroPlaces);

		// the books thrown away
		game.tap(402, 148);
		on(ItemCheckView.class);
		game.tapOn("丢弃");
		on(ConfirmDialogView.class);
		assertEquals("确定丢弃初级经验书吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("已丢弃初级经验书");
		// Discarding removes the whole stack of five, not a single book.
		assertEquals(0, items.count(role, "chujijingyanshu"));

		// the rename card, now first
		on(ItemStorageView.class);
		game.tap(402, 148);
		on(BoxCheckView.class);
		game.tapOn("开启");
		on(PlayerNameChangeView.class);
		game.enter("输入框", "袁本初");
		game.tapOn("确定");
		on(FieldView.class);
		// Using the card renames the role on the server and consumes the card.
		assertEquals("袁本初", role.name);
		assertEquals(0, items.count(role, "gaimingka"));
	}
}
