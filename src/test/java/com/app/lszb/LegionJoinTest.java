/*
 * Founds one legion in the player's nation and one in another, then has the player apply to the
 * first and found his own. The name check is walked through its refusals (empty, too short, taken)
 * before a valid name succeeds. The server's records are checked for the application, the new
 * legion, the leader position and the gold paid.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.legion.view.CreateLegionView;
import com.lorlevo.legion.view.NationLegionInfoView;
import com.lorlevo.legion.view.NationLegionListView;
import com.lorlevo.legion.view.SelfLegionInfoView;

import org.junit.Test;

import standin.LegionDesk;
import standin.World;

public class LegionJoinTest extends JobTest {

	@Test
	public void aPlayerAppliesToALegionAndFoundsOneOfHisOwn() throws Exception {
		World.Role leader = servers.game.world.createRole("hero40", "曹仁", 1, 1);
		LegionDesk legions = servers.game.world.desk(LegionDesk.class);
		LegionDesk.Legion tigers = legions.found(leader, "虎豹骑");
		legions.found(servers.game.world.createRole("hero41", "孙策", 1, 3), "江东军"); // another nation's
		World.Role role = servers.game.world.createRole("hero39", "曹洪", 1, 1);
		// Level and gold are set high enough to found a legion, and all 300000 gold is gone
		// afterwards.
		role.level = 20;
		role.gold = 300000;
		loginAsNewPlayer("hero39");
		on(FieldView.class);
		game.tapOn("军团");
		on(NationLegionListView.class);
		game.shot("legions");
		assertEquals("1/1", game.textOf("页码"));

		game.tap(550, 134); // the first legion of the nation
		on(NationLegionInfoView.class);
		assertEquals("【虎豹骑】", game.textOf("军团名称"));
		assertEquals("曹仁", game.textOf("军团长"));
		game.tapOn("申请加入");
		dialogSays("申请加入军团“虎豹骑”成功");
		assertTrue(tigers.applicants.contains(role.id));
		on(NationLegionListView.class);

		game.tapOn("创建军团");
		on(CreateLegionView.class);
		game.tapOn("确定");
		dialogSays("军团名称不能为空，长度为3到8个字");
		// Two characters, below the three the rule asks for.
		game.enter("输入框", "青州");
		game.tapOn("确定");
		dialogSays("军团名称长度为3到8个字");
		game.enter("输入框", "虎豹骑");
		game.tapOn("确定");
		dialogSays("军团名称已存在");
		// After the duplicate-name refusal the create screen must be opened again, while after the
		// length refusals it stays.
		game.tapOn("创建军团");
		on(CreateLegionView.class);
		game.enter("输入框", "青州军");
		game.tapOn("确定");
		on(SelfLegionInfoView.class);
		assertEquals("【青州军】", game.textOf("军团名称"));
		assertEquals("曹洪", game.textOf("军团长"));
		LegionDesk.Legion own = legions.legionOf(role);
		assertEquals("青州军", own.name);
		assertEquals(LegionDesk.LEADER, role.legionPosition);
		assertEquals(0, role.gold);
	}
}
