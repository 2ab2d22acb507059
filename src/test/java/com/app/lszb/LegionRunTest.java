/*
 * Sets up a leader with one member and two applicants, then runs the legion from its screens. The
 * steps are the announcement, a rename, a refused room increase, accepting and rejecting
 * applicants, promoting, expelling, handing over the leadership and leaving. Each action is
 * checked both in the dialog text and in the server-side Legion and Role records. Later steps lean
 * on earlier ones, since member rows and positions shift as people join and go.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.legion.view.ChangeAnnounceView;
import com.lorlevo.legion.view.LegionChangeNameView;
import com.lorlevo.legion.view.LegionEventView;
import com.lorlevo.legion.view.LegionMemberInfoView;
import com.lorlevo.legion.view.LegionMemberView;
import com.lorlevo.legion.view.LegionMilitaryView;
import com.lorlevo.legion.view.LegionPromoteView;
import com.lorlevo.legion.view.LegionVerifyView;
import com.lorlevo.legion.view.NationLegionListView;
import com.lorlevo.legion.view.SelfLegionInfoView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.LegionDesk;
import standin.World;

public class LegionRunTest extends JobTest {

	@Test
	public void theLeaderRunsHisLegionAndHandsItOver() throws Exception {
		World world = servers.game.world;
		LegionDesk legions = world.desk(LegionDesk.class);
		World.Role role = world.createRole("hero42", "夏侯惇", 1, 1);
		LegionDesk.Legion legion = legions.found(role, "青州军_2"); // marked by a server merge: it may take a new name
		World.Role member = world.createRole("hero43", "李典", 1, 1);
		// Added as a plain member, to be promoted and later made leader.
		legions.join(legion, member, LegionDesk.MEMBER);
		World.Role first = world.createRole("hero44", "乐进", 1, 1);
		World.Role second = world.createRole("hero45", "于禁", 1, 1);
		// Added in this order, so the first applicant row is 乐进, and once he is taken in, 于禁 moves
		// up.
		legion.applicants.add(first.id);
		legion.applicants.add(second.id);
		loginAsNewPlayer("hero42");
		on(FieldView.class);
		game.tapOn("军团");
		on(NationLegionListView.class);
		game.tap(194, 76); // the legion's own tab
		on(SelfLegionInfoView.class);
		// Two members, the leader and 李典, out of a room of 20.
		assertEquals("2/20", game.textOf("人数"));

		game.tapOn("修改公告");
		on(ChangeAnnounceView.class);
		// An empty announcement is refused before the real one is sent.
		game.tapOn("确定");
		dialogSays("公告内容不能为空");
		game.enter("输入框", "明日攻城");
		game.tapOn("确定");
		dialogSays("修改公告成功");
		assertEquals("明日攻城", legion.announce);
		assertEquals("明日攻城", game.textOf("公告"));

		game.tapOn("改名");
		on(LegionChangeNameView.class);
		game.enter("输入框", "青州军");
		game.tapOn("确定");
		on(SelfLegionInfoView.class);
		assertEquals("【青州军】", game.textOf("军团名称"));
		assertEquals("青州军", legion.name);
		// The member's own legion field follows the rename.
		assertEquals("青州军", member.legion);

		game.tapOn("提升人数");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("铜钱不足");
		assertEquals(20, legion.room);
		game.shot("legion_info");

		game.tap(442, 76); // the applicants' tab
		on(LegionVerifyView.class);
		game.tap(620, 133); // take the first applicant in
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(LegionVerifyView.class);
		game.tap(730, 133); // turn the other away, now first
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(LegionVerifyView.class);
		assertTrue(legion.applicants.isEmpty());
		assertEquals("青州军", first.legion);
		// A rejected applicant is left with an empty legion name.
		assertEquals("", second.legion);

		game.tap(318, 76); // the members' tab
		on(LegionMemberView.class);
		assertEquals("1/1", game.textOf("页码"));
		game.shot("legion_members");
		// 李典 sits second, after the leader.
		game.tap(400, 202); // the second member
		on(LegionMemberInfoView.class);
		assertEquals("李典", game.textOf("成员名称"));
		game.tapOn("提升官职");
		on(LegionPromoteView.class);
		game.tap(400, 88); // vice leader
		game.tapOn("提升");
		dialogSays("李典由成员提升为副团长");
		assertEquals(LegionDesk.VICE, member.legionPosition);

		// 乐进, taken in from the applicants, sits third.
		game.tap(400, 272); // the third member
		on(LegionMemberInfoView.class);
		assertEquals("乐进", game.textOf("成员名称"));
		game.tapOn("请出军团");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("已将乐进请出军团");
		assertEquals("", first.legion);
		// Removed both from his role and from the legion's member list.
		assertFalse(legion.members.contains(first.id));

		// Still 李典 at the second row, now a vice leader.
		game.tap(400, 202);
		on(LegionMemberInfoView.class);
		game.tapOn("转让团长");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("已把军团长转让给李典");
		assertEquals(LegionDesk.LEADER, member.legionPosition);
		// Leader and member have swapped positions.
		assertEquals(LegionDesk.MEMBER, role.legionPosition);

		game.tap(566, 76); // the events' tab
		on(LegionEventView.class);
		// Only a lower bound on the event rows is checked.
		assertTrue(game.rowsOf("列表") >= 6);
		game.shot("legion_events");
		game.tap(690, 76); // the war news' tab
		on(LegionMilitaryView.class);
		game.tap(194, 76);
		on(SelfLegionInfoView.class);
		game.tapOn("退出军团");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("退出军团“青州军”成功");
		assertEquals("", role.legion);
		// Three members, less the expelled 乐进 and the leaving former leader, leaves 李典 alone.
		assertEquals(1, legion.members.size());
	}
}
