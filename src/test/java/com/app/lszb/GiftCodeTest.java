/*
 * Gives a new role one flow pack item, logs in and works the gift code screen: an empty entry, an
 * unknown code, a valid code, then the same code again. It then opens the flow pack from the
 * storage and sends a phone number. After each step it checks the dialog text or the role's
 * balances on the server side.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.BoxCheckView;
import com.lorlevo.item.view.ItemShopView;
import com.lorlevo.item.view.ItemStorageView;
import com.lorlevo.setting.view.GiftExchangeView;
import com.lorlevo.setting.view.SettingView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class GiftCodeTest extends JobTest {

	@Test
	public void aPlayerRedeemsAGiftCodeOnceAndAsksForAFlowPack() throws Exception {
		World.Role role = servers.game.world.createRole("hero21", "公孙瓒", 1, 1);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		items.give(role, "liuliangbao", 1);
		loginAsNewPlayer("hero21");
		on(FieldView.class);

		// With nothing entered, tapping exchange only gets the prompt dialog.
		reopen();
		game.tapOn("兑换");
		dialogSays("请输入礼包码");
		reopen(); // the main view takes the loading screen off, the exchange view goes with the reply
		game.enter("卡号", "NOPE");
		game.tapOn("兑换");
		dialogSays("礼包码不存在");
		reopen();
		game.enter("卡号", "XS2024");
		game.tapOn("兑换");
		on(FieldView.class);
		// These are read straight from the server's role, so they show what the code granted
		// rather than what the screen says.
		assertEquals(7000, role.copper);
		assertEquals(110, role.gold);
		assertEquals(2, items.count(role, "chujijingyanshu"));
		// a code is redeemed once
		reopen();
		game.enter("卡号", "XS2024");
		game.tapOn("兑换");
		dialogSays("礼包码已使用");

		// the flow pack item asks for a flow pack for a phone number
		on(FieldView.class);
		game.tapOn("道具");
		on(ItemShopView.class);
		game.tapOn("宝库");
		on(ItemStorageView.class);
		game.tap(592, 148); // the flow pack, after the books
		on(BoxCheckView.class);
		game.tapOn("开启");
		on(GiftExchangeView.class);
		assertEquals("流量包", game.textOf("名称"));
		game.enter("卡号", "13800000000");
		game.tapOn("兑换");
		dialogSays("申请流量包");
		// Half a second of running lets the request reach the server before the item count is
		// read.
		game.pump(500);
		assertEquals(0, items.count(role, "liuliangbao"));
	}

	/** From the city, the gift code screen of the settings. */
	private void reopen() {
		on(FieldView.class);
		game.tapOn("设置");
		on(SettingView.class);
		game.tap(292, 87); // 礼品兑换
		on(GiftExchangeView.class);
	}
}
