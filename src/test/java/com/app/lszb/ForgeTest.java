/*
 * Sets up a level 4 sword, an armour, two spare swords, 20 strengthening stones and one refining
 * stone, then works through the forge's tabs. One strengthening takes the sword to level 5 and
 * onto the upgrade screen, and the upgrade turns it into 铁剑 at level 0. The armour advances into
 * 铁甲. The decompose tab then removes the iron sword, the spare swords by kind, and finally
 * everything left. The copper asserts are running totals.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.equip.view.EquipAdvanceListView;
import com.lorlevo.equip.view.EquipAdvanceView;
import com.lorlevo.equip.view.EquipClearView;
import com.lorlevo.equip.view.EquipDecomposeListView;
import com.lorlevo.equip.view.EquipStrengthenDetailView;
import com.lorlevo.equip.view.EquipStrengthenListView;
import com.lorlevo.equip.view.EquipUpgradeDetailView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.ItemDesk;
import standin.World;

public class ForgeTest extends JobTest {

	@Test
	public void aPlayerStrengthensUpgradesAdvancesAndDecomposesEquipment() throws Exception {
		World.Role role = servers.game.world.createRole("hero17", "孙策", 1, 3);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		ItemDesk.Equip sword = items.giveEquip(role, "青铜剑");
		sword.level = 4;
		ItemDesk.Equip armour = items.giveEquip(role, "皮甲");
		ItemDesk.Equip spare = items.giveEquip(role, "青铜剑");
		ItemDesk.Equip spare2 = items.giveEquip(role, "青铜剑");
		items.give(role, "qianghuashi", 20);
		items.give(role, "jinglianshi", 1);
		loginAsNewPlayer("hero17");
		on(FieldView.class);

		// the forge at the foot of the city
		game.drag(400, 300, 400, 100);
		FieldView city = (FieldView) game.top();
		// This is the same forge entrance tap as in CityTest: city coordinates minus the view's
		// offset, plus 48 and 36.
		game.tap(820 - city.getOffsetX() + 48, 590 - city.getOffsetY() + 36);
		dialogSays("欢迎来到铁匠铺");
		on(EquipStrengthenListView.class);

		// the fifth strengthening makes the sword ready for its upgrade
		game.tap(102, 148); // the sword, first cell
		on(EquipStrengthenDetailView.class);
		game.tapOn("强化");
		on(EquipUpgradeDetailView.class);
		assertEquals(5, sword.level);
		assertEquals(4500, role.copper);
		// One strengthening used 5 stones, 20 down to 15, and took the sword from 4 to 5.
		assertEquals(15, items.count(role, "qianghuashi"));
		game.tapOn("升阶");
		on(EquipStrengthenDetailView.class);
		// The upgrade keeps the same equip record, changing its code and resetting its level to 0.
		assertEquals("铁剑", sword.code);
		assertEquals(0, sword.level);
		game.tapOn("关闭");

		// the armour advances into iron armour
		on(EquipStrengthenListView.class);
		game.tap(310, 76); // the advance tab
		on(EquipAdvanceListView.class);
		game.tap(102, 148); // the armour, the only piece that advances
		on(EquipAdvanceView.class);
		game.tapOn("进阶");
		on(EquipAdvanceView.class);
		assertEquals("铁甲", armour.code);
		assertEquals("铁甲", game.textOf("装备名_前"));
		assertEquals(0, items.count(role, "jinglianshi"));
		game.tapOn("关闭");

		// the iron sword decomposed, the spare swords by their kind, then all that is left
		on(EquipAdvanceListView.class);
		game.tap(190, 76); // the decompose tab
		on(EquipDecomposeListView.class);
		game.tap(102, 148); // the iron sword, first
		game.tapOn("分解");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(EquipDecomposeListView.class);
		assertNull(items.equip(role, sword.id));
		// Copper goes from 4500 down to 3950 across the upgrade, the advance and this
		// decomposition. Each later decomposition then raises it: by 100 for the two spare swords,
		// and by 50 for the rest.
		assertEquals(3950, role.copper);
		game.tapOn("装备清理");
		on(EquipClearView.class);
		// Picking the kind puts both spare swords under one confirm.
		game.tap(292, 100); // the kind 青铜剑
		game.tapOn("分解");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(EquipClearView.class);
		assertNull(items.equip(role, spare.id));
		assertNull(items.equip(role, spare2.id));
		assertEquals(4050, role.copper);
		game.tapOn("关闭");
		on(EquipDecomposeListView.class);
		game.tapOn("一键分解");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(EquipDecomposeListView.class);
		// One-key decompose leaves no equipment at all, including the armour.
		assertEquals(0, items.equips(role).size());
		assertEquals(4100, role.copper);
	}
}
