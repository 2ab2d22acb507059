/*
 * Buys copper in the market with gold after silver is refused, then trades grain for copper twice,
 * checking each confirm text against the role's copper, gold and food on the server. The market is
 * opened by tapping its building on the scrolled city, and quantities are typed into the field,
 * with the SliderAccessor view read to see an oversized entry clamped.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.market.view.BuyResDetailView;
import com.lorlevo.market.view.BuyResourceView;
import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.market.view.ConvertResourceView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.World;
import unnamed.SliderAccessor;

public class MarketTest extends JobTest {

	@Test
	public void copperIsBoughtWithGoldAndGrainTradedForCopper() throws Exception {
		World.Role role = servers.game.world.createRole("lord16", "孙策", 1, 3);
		loginAsNewPlayer("lord16");
		on(FieldView.class);
		game.drag(400, 300, 400, 100);
		FieldView city = (FieldView) game.top();
		// The building's city position is turned into screen coordinates by subtracting the view's
		// offsets after the drag.
		game.tap(380 - city.getOffsetX() + 48, 590 - city.getOffsetY() + 36); // the market
		dialogSays("欢迎来到市场");
		on(BuyResourceView.class);

		// a thousand copper: no silver for it, but gold
		game.tapOn("购买铜钱");
		on(BuyResDetailView.class);
		// more digits than an int holds: the most there is
		game.tapOn("数量");
		game.type("5");
		// Typing 5 and then eleven more digits makes a number beyond int range; the slider is
		// expected to sit at its maximum rather than fail.
		game.type("99999999999");
		SliderAccessor quantity = (SliderAccessor) game.top();
		assertEquals(quantity.getMaxValue(null), quantity.getValue(null));
		game.tapOn("数量");
		// The new entry replaces the clamped value, as the 1000 in the dialog below shows.
		game.type("1000");
		game.tapOn("白银购买");
		on(ConfirmDialogView.class);
		// 1000 copper costs 100 silver or 10 gold: 10 copper per silver, 100 per gold.
		assertEquals("确定用100白银购买1000铜钱吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("白银不足");
		on(BuyResDetailView.class);
		game.tapOn("黄金购买");
		on(ConfirmDialogView.class);
		assertEquals("确定用10黄金购买1000铜钱吗？", game.dialogText());
		game.tapOn("确定");
		on(BuyResourceView.class);
		// Copper rises by 1000 and gold falls by 10, from 100 to 90; the screen shows the same
		// gold.
		assertEquals(6000, role.copper);
		assertEquals(90, role.gold);
		assertEquals("90", game.textOf("金"));

		// grain traded for copper
		game.tap(190, 76); // the tab 转换资源
		on(ConvertResourceView.class);
		game.tapOn("转换铜钱");
		on(ConvertResDetailView.class);
		game.tapOn("数量");
		game.type("300");
		game.tapOn("转换");
		on(ConfirmDialogView.class);
		// 300 copper costs 1000 grain; the second trade doubles both, 600 for 2000, so the rate
		// stays fixed.
		assertEquals("用1000粮食转换300铜钱", game.dialogText());
		game.tapOn("确定");
		dialogSays("粮食转换铜钱成功：用1000粮食换得300铜钱");
		on(ConvertResourceView.class);
		assertEquals(6300, role.copper);
		// Grain falls by the 1000 traded, from 5000 to 4000.
		assertEquals(4000, role.food);
		assertEquals("6300", game.textOf("现有铜钱"));

		// a second trade tells its own amounts
		game.tapOn("转换铜钱");
		on(ConvertResDetailView.class);
		game.tapOn("数量");
		game.type("600");
		game.tapOn("转换");
		on(ConfirmDialogView.class);
		assertEquals("用2000粮食转换600铜钱", game.dialogText());
		game.tapOn("确定");
		dialogSays("粮食转换铜钱成功：用2000粮食换得600铜钱");
		on(ConvertResourceView.class);
		// 6300 + 600 = 6900 copper and 4000 − 2000 = 2000 grain, from the second trade's own
		// amounts.
		assertEquals(6900, role.copper);
		assertEquals(2000, role.food);
	}
}
