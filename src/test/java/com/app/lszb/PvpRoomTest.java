/*
 * Walks the arena from the lord's side against rooms held in the server's ArenaDesk. He joins
 * another lord's room by password, leaves it, opens his own, puts out a guest and takes him back,
 * fights, and reads the ranking. The host and guest act only through the desk while the lord uses
 * the screens. Because their moves reach his screen on their own, the test polls members() until
 * the room view catches up.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.battle.view.MilitaryLookupView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.pvp.view.PVPCreateRoomView;
import com.lorlevo.pvp.view.PVPInputRoomPwdView;
import com.lorlevo.pvp.view.PVPRankListView;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.pvp.view.PVPRoomListView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.ArenaDesk;
import standin.HeroDesk;
import standin.World;

public class PvpRoomTest extends JobTest {

	@Test
	public void theLordJoinsARoomWithItsPasswordOpensHisOwnPutsAMemberOutAndFightsTheNext() throws Exception {
		World world = servers.game.world;
		ArenaDesk desk = world.desk(ArenaDesk.class);
		HeroDesk heroes = world.desk(HeroDesk.class);
		desk.recruitSeconds = 15;
		World.Role host = world.createRole("pvp2", "貂蝉", 1, 1);
		// Another lord's room with the password 123; it is the only row the room list shows at
		// first.
		ArenaDesk.Room other = desk.open(host, "凤仪亭", "123");
		World.Role guest = world.createRole("pvp3", "张飞", 1, 2);
		// The guest leads 100 infantry and the lord 500, the numbers the lookup later shows as
		// defending and attacking strength.
		troops(heroes.add(guest, guest.fiefs.get(0), "张苞"), 100);
		World.Role role = world.createRole("pvp1", "吕布", 1, 1);
		troops(heroes.add(role, role.fiefs.get(0), "高顺"), 500);
		loginAsNewPlayer("pvp1");
		on(FieldView.class);

		game.tapOn("竞技");
		on(PVPRoomListView.class);
		game.shot("pvp_rooms");
		assertEquals(1, game.rowsOf("列表"));

		// a room with a password: a wrong one is refused
		game.tap(400, 86);
		on(PVPInputRoomPwdView.class);
		game.enter("输入框", "999");
		game.tapOn("确定");
		dialogSays("密码错误");
		// A wrong password leaves the room with no guest on the server.
		assertNull(other.guest);
		game.enter("输入框", "123");
		game.tapOn("确定");
		on(PVPRoomInfoView.class);
		assertEquals("凤仪亭", game.textOf("标题"));
		assertEquals("准备", game.textOf("开始"));
		game.tapOn("开始");
		// Waits up to 5 seconds for the one member row that appears once the lord has readied.
		assertTrue(game.waitFor(() -> members() == 1, 5000));
		game.shot("pvp_joined");
		assertSame(role, other.guest);
		game.tapOn("退出");
		on(ConfirmDialogView.class);
		assertEquals("确定退出房间吗？", game.dialogText());
		game.tapOn("确定");
		on(PVPRoomListView.class);
		// Confirming the leave clears him from the room on the server as well.
		assertNull(other.guest);

		// a room of his own, which wants a name
		game.tapOn("创建");
		on(PVPCreateRoomView.class);
		// With no name the create screen stays and no room is opened, so the desk still holds just
		// the other room.
		game.tapOn("确定");
		on(PVPCreateRoomView.class);
		assertEquals(1, desk.rooms.size());
		game.enter("名称框", "虎牢关");
		game.tapOn("确定");
		on(PVPRoomInfoView.class);
		ArenaDesk.Room room = desk.roomOf(role);
		assertEquals("虎牢关", room.name);
		assertEquals("虎牢关", game.textOf("标题"));

		// a lord joins and is put out
		desk.join(room, guest);
		assertTrue(game.waitFor(() -> members() == 1, 5000));
		game.tapOn("踢除");
		on(ConfirmDialogView.class);
		assertEquals("确定踢出张飞吗？", game.dialogText());
		game.tapOn("确定");
		assertTrue(game.waitFor(() -> members() == 0, 5000));
		assertNull(room.guest);

		// he joins again; the fight starts, its two sides are looked at, the lord sends his hero in, and it is fought out
		desk.join(room, guest);
		assertTrue(game.waitFor(() -> members() == 1, 5000));
		game.tapOn("开始");
		// The start shows as a remaining time on the room screen; an empty label means the fight
		// has not begun.
		assertTrue(game.waitFor(() -> game.top() instanceof PVPRoomInfoView && !"".equals(game.textOf("剩余时间")), 5000));
		game.shot("pvp_started");
		game.tapOn("查看");
		on(MilitaryLookupView.class);
		game.shot("pvp_sides");
		assertEquals("500", game.textOf("攻方兵力"));
		assertEquals("100", game.textOf("守方兵力"));
		game.tapOn("关闭");
		on(PVPRoomInfoView.class);
		game.tapOn("配兵");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		dialogSays("已加入竞技");
		// The hero picked on the select list is placed on the host's side of the room.
		assertEquals("高顺", room.hostHeroes.get(0).name);
		on(BattleFieldView.class);
		// The fight is settled on the server at once: the lord scores a win, the guest a fight,
		// and the room is closed.
		assertEquals(1, desk.score(role).wins);
		assertEquals(1, desk.score(guest).fights);
		assertNull(desk.roomOf(role));
		game.tapOn("结果");
		on(BattleResultView.class);
		game.tapOn("退出");
		on(PVPRoomListView.class);

		// the ranking
		game.tapOn("排行榜");
		on(PVPRankListView.class);
		game.shot("pvp_ranks");
		// Two ranked rows after the single fight.
		assertEquals(2, game.rowsOf("列表"));
	}

	/** The members who joined the room on screen, or -1 while another screen is on top. */
	private int members() {
		// -1 never equals a polled count, so a wait keeps waiting while a dialog or another screen
		// is on top.
		return game.top() instanceof PVPRoomInfoView ? game.rowsOf("守方列表") : -1;
	}

	/** The hero leads that many infantry. */
	private static void troops(HeroDesk.Hero hero, int troops) {
		hero.troops = troops;
		hero.troopType = 1;
	}
}
