/*
 * Adds a friend by name, looks at his info, cities and fiefs, blocks him, then removes him from
 * the blocked list. Each step is checked in the server's SocialDesk map, which is keyed by the
 * other role's id.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.relation.view.PlayerCityListView;
import com.lorlevo.relation.view.PlayerFiefListView;
import com.lorlevo.relation.view.PlayerInfoView;
import com.lorlevo.relation.view.PlayerSearchView;
import com.lorlevo.relation.view.RelationView;

import org.junit.Test;

import standin.SocialDesk;
import standin.World;

public class RelationTest extends JobTest {

	@Test
	public void aFriendIsAddedLookedAtBlockedAndLetGo() throws Exception {
		World.Role other = servers.game.world.createRole("hero38", "张飞", 1, 1);
		other.level = 12;
		// Gives the other lord a city, so his info and his city list each show one.
		servers.game.world.cities.get(0).lord = "张飞";
		World.Role role = servers.game.world.createRole("hero37", "刘备", 1, 1);
		role.level = 20; // the social button shows from level 20
		SocialDesk desk = servers.game.world.desk(SocialDesk.class);
		loginAsNewPlayer("hero37");
		on(FieldView.class);
		game.tapOn("社会");
		on(RelationView.class);

		game.tapOn("增加好友");
		on(PlayerSearchView.class);
		game.enter("输入框", "无名氏");
		game.tapOn("确定");
		// An unknown name is refused and closes the search, so it has to be opened again.
		dialogSays("玩家不存在");
		game.tapOn("增加好友");
		on(PlayerSearchView.class);
		game.enter("输入框", "张飞");
		game.tapOn("确定");
		dialogSays("添加好友成功");
		assertEquals(Integer.valueOf(SocialDesk.FRIEND), desk.relations(role).get(other.id));
		game.shot("friends");

		game.tap(200, 134); // the friend's row
		on(PlayerInfoView.class);
		assertEquals("张飞", game.textOf("君主"));
		assertEquals("12", game.textOf("等级"));
		assertEquals("1", game.textOf("城池数"));
		game.tapOn("查看城池");
		on(PlayerCityListView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tapOn("关闭");
		on(PlayerInfoView.class);
		game.tapOn("查看封地");
		on(PlayerFiefListView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tapOn("关闭");
		on(PlayerInfoView.class);

		game.tapOn("屏蔽发言");
		dialogSays("加入黑名单成功");
		// The map holds one value per role, so blocking turns the FRIEND entry into BLOCKED.
		assertEquals(Integer.valueOf(SocialDesk.BLOCKED), desk.relations(role).get(other.id));
		game.tapOn("关闭");
		on(RelationView.class);
		game.tap(438, 76); // the blocked tab
		on(RelationView.class);
		game.tap(735, 132); // the row's delete button
		dialogSays("已将张飞移出黑名单");
		assertFalse(desk.relations(role).containsKey(other.id));
		// Removal drops the entry entirely, and the other lord never gained one of his own.
		assertTrue(desk.relations(other).isEmpty());
	}
}
