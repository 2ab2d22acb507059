/*
 * Tests tech research at an academy. A role with 300 copper is refused, and then succeeds with
 * 5000. The research is cancelled, started again and finished at once with gold. Finally a level
 * beyond the academy's is refused. City state is read from CityDesk, and the client's TechManager
 * is checked as well.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.tech.view.TechListView;
import com.lorlevo.tech.view.TechResearchView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.CityDesk;
import standin.World;
import unnamed.TechManager;

public class TechTest extends JobTest {

	@Test
	public void aTechIsResearchedCancelledAndSpedUpToTheNextLevel() throws Exception {
		World.Role role = servers.game.world.createRole("lord14", "陆逊", 1, 3);
		role.copper = 300;
		World.Fief fief = role.fiefs.get(0);
		// The building at index 4 of the first fief is made type 4 at level 1 and used as the
		// academy; its level 1 is what later stops the tech at level 1.
		World.Building academy = fief.buildings.get(4);
		academy.type = 4;
		academy.level = 1;
		CityDesk city = servers.game.world.desk(CityDesk.class);
		loginAsNewPlayer("lord14");
		on(FieldView.class);
		tapOn(academy);
		on(TechListView.class);

		// too little copper
		research();
		dialogSays("研究失败铜钱不足");
		on(TechListView.class);
		assertNull(city.researching(role, 1));

		// researching, then cancelled
		role.copper = 5000;
		research();
		on(TechResearchView.class);
		assertEquals(fief, city.researching(role, 1));
		// 5000 - 500 = 4500: the price named in the confirmation is taken as soon as the research
		// starts.
		assertEquals(4500, role.copper);
		game.tapOn("取消");
		on(ConfirmDialogView.class);
		assertEquals("确定取消研究吗？", game.dialogText());
		game.tapOn("确定");
		on(TechListView.class);
		assertNull(city.researching(role, 1));

		// researching again, and gold ends it: the tech is one level higher
		research();
		on(TechResearchView.class);
		game.tapOn("加速");
		on(SpeedupView.class);
		assertEquals("2", game.textOf("消耗"));
		game.tapOn("立即完成");
		on(TechListView.class);
		assertEquals(1, city.techLevel(role, 1));
		// The speed-up showed a cost of 2, so gold going to 98 means the role had 100.
		assertEquals(98, role.gold);
		// The client-side slot is checked too, so the finished research must reach the client, not
		// only CityDesk.
		assertEquals(1, TechManager.getInstance().getSlot(1).getState().getStatus());

		// the academy's level caps the tech's
		game.tap(400, 193);
		game.tap(594, 190); // 研究
		dialogSays("科技等级已满");
	}

	/** The first tech is chosen and researched with copper, as the confirmation tells. */
	private void research() {
		game.tap(400, 193);
		game.tap(594, 190); // 研究
		on(ConfirmDialogView.class);
		assertEquals("确定花费500铜钱研究农耕到1级吗？", game.dialogText());
		game.tapOn("确定");
	}
}
