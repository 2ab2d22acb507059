/*
 * Shows a new lord the VIP and recharge screens. Each payment choice through the SDK makes the
 * server record an order. A recharge card then has its number and password asked for before the
 * server rejects it, and the lord's gold is left unchanged.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.alipay.AliPay;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.charge.view.ChargeInputView;
import com.lorlevo.vip.view.VipView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class RechargeTest extends JobTest {

	@Test
	public void aPlayerSeesTheVipLevelsAndOrdersGoldByTheSdkAndByCard() throws Exception {
		World.Role role = servers.game.world.createRole("hero20", "孙坚", 1, 3);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		loginAsNewPlayer("hero20");
		on(FieldView.class);

		game.tapOn("VIP");
		on(VipView.class);
		assertEquals("0/100", game.textOf("经验值"));
		assertEquals("0", game.textOf("金额"));
		game.tapOn("充值");
		on(ChargeChooseView.class);

		// 10 yuan through the payment SDK: the order comes from the server, the SDK does not pay
		game.tap(395, 98);
		on(ChargeChooseView.class);
		assertEquals(1, items.orders.size());
		// An order holds a running number, the role's id, the yuan and ten times that amount: 10
		// gives 100, and 50 gives 500.
		assertEquals("1:" + role.id + ":10:100", items.orders.get(0));
		// paid, as only a test may make the SDK answer
		AliPay.setPaid(true);
		game.tap(651, 98); // 50 yuan
		on(ChargeChooseView.class);
		assertEquals("2:" + role.id + ":50:500", items.orders.get(1));

		// a recharge card: number and password are asked for, and the server knows no card
		game.tap(135, 150); // 充值卡
		game.tap(395, 98); // 30 yuan
		on(ChargeInputView.class);
		assertEquals("充值30元", game.textOf("说明"));
		game.tapOn("确认");
		dialogSays("请输入卡号");
		game.enter("卡号", "1234567890");
		game.tapOn("确认");
		dialogSays("请输入密码");
		game.enter("密码", "0000");
		game.tapOn("确认");
		// the card screen and the recharge manager both answer the card's reply
		dialogSays("充值卡无效");
		dialogSays("充值卡无效");
		on(ChargeInputView.class);
		// Still 100: neither order nor card added anything to the role.
		assertEquals(100, role.gold);
	}
}
