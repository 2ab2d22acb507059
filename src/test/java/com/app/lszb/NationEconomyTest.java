/*
 * Donates grain and gold to the nation's treasury, then applies for an alliance and approves one
 * already asked for. The NationDesk is seeded with Wu's request before login, and each step is
 * checked against the desk's treasury, request and ally lists and the role's resources.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.nation.view.NationCanUnionListView;
import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.nation.view.NationDonateView;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.nation.view.NationQuickView;
import com.lorlevo.nation.view.NationRequestListView;
import com.lorlevo.nation.view.NationResourceView;
import com.lorlevo.nation.view.NationUnionView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.NationDesk;
import standin.World;

public class NationEconomyTest extends JobTest {

	@Test
	public void aPlayerDonatesToTheTreasuryAndTheNationMakesAllies() throws Exception {
		World world = servers.game.world;
		NationDesk nations = world.desk(NationDesk.class);
		nations.nation(1).requests.add(3); // the Wu have asked the Wei for an alliance
		World.Role role = world.createRole("hero55", "典韦", 1, 1);
		role.level = 200;
		loginAsNewPlayer("hero55");
		on(FieldView.class);
		game.tapOn("国家");
		on(NationInfoView.class);
		game.tapOn("进入国库");
		on(NationResourceView.class);
		assertEquals("0", game.textOf("国库粮食"));

		game.tapOn("捐献资源");
		on(NationDonateView.class);
		game.tapOn("捐献粮食");
		on(NationDonateNumView.class);
		game.shot("donate_food");
		game.tapOn("捐献"); // as much as the player may give today, the slider's start
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		// 400 grain gives 7 prestige; the role's food falls by the same 400 and the treasury holds
		// it.
		dialogSays("成功捐献400粮食，获得7声望");
		assertEquals(4600, role.food);
		assertEquals(400, nations.nation(1).food);
		assertEquals(7, role.prestige);
		game.tapOn("关闭");
		on(NationResourceView.class);

		game.tapOn("快速捐献");
		on(NationQuickView.class);
		game.tapOn("捐献");
		on(NationDonateNumView.class);
		game.tapOn("捐献");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		// The quick donation takes all 100 gold for 30 prestige and adds 30000 copper to the
		// treasury, 300 per gold.
		dialogSays("成功捐献100黄金，获得30声望");
		assertEquals(0, role.gold);
		assertEquals(30000, nations.nation(1).copper);
		game.tapOn("关闭");
		on(NationResourceView.class);

		game.tap(566, 76); // foreign affairs
		on(NationUnionView.class);
		game.tapOn("缔结盟国");
		on(NationCanUnionListView.class);
		game.tap(730, 86); // the Shu
		on(ConfirmDialogView.class);
		assertEquals("确定申请与蜀结盟吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("申请结盟成功");
		// The application goes into Shu's request list under Wei's id, 1.
		assertTrue(nations.nation(2).requests.contains(1));
		game.tapOn("关闭");
		on(NationUnionView.class);

		game.tapOn("审核通过");
		on(NationRequestListView.class);
		game.tap(730, 86); // the Wu's request
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("审批成功");
		// Approving Wu's request makes the alliance both ways: each nation lists the other as an
		// ally.
		assertTrue(nations.nation(1).allies.contains(3));
		assertTrue(nations.nation(3).allies.contains(1));
		game.shot("union_after");
	}
}
