/*
 * Walks a role through the hard-mode tower. It covers a first-floor win with its copper and item
 * reward, the item and player rankings, and a free reset. It then does a one-gold skip back to the
 * best floor, an auto climb that loses and costs a revive, and a second reset that is paid in
 * gold. The PveDesk.Tower record is read directly for floor, revives and auto state after each
 * step.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.BattleResultView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.practise.view.PractiseInfoView;
import com.lorlevo.practise.view.PractiseItemRankView;
import com.lorlevo.practise.view.PractisePlayerRankView;
import com.lorlevo.practise.view.TowerDefenceListView;
import com.lorlevo.practise.view.TowerSkipListView;
import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.PveDesk;
import standin.World;

public class TowerTest extends JobTest {

	@Test
	public void theLordClimbsTheTowerResetsItAndSkipsBackUp() throws Exception {
		World world = servers.game.world;
		World.Role role = world.createRole("tower1", "张郃", 1, 1);
		HeroDesk.Hero hero = world.desk(HeroDesk.class).add(role, role.fiefs.get(0), "张辽");
		// 1000 troops win floor 1; cutting them to 10 before the auto climb is what makes that
		// round lose.
		hero.troops = 1000;
		hero.troopType = 1;
		PveDesk.Tower tower = world.desk(PveDesk.class).tower(role);
		loginAsNewPlayer("tower1");
		on(FieldView.class);
		game.tapOn("征战");
		on(BattleTargetView.class);
		game.tap(400, 100); // 试炼
		on(PractiseInfoView.class);
		game.tapOn("困难模式");
		on(TowerView.class);
		assertEquals("3", game.textOf("复活次数"));
		assertEquals("0", game.textOf("最高记录"));

		// the first floor
		game.tap(402, 232);
		on(TowerDefenceListView.class);
		assertEquals("第1层", game.textOf("关卡名"));
		assertEquals("第1层守军", game.textOf("部队名"));
		assertEquals("初级经验书x1", game.textOf("道具1"));
		game.tapOn("攻打1"); // nobody has cleared the floor yet: no fight to play back
		on(TowerDefenceListView.class);
		game.tapOn("挑战");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(BattleFieldView.class);
		// The floor and the 100 copper (5000 + 100) are recorded as soon as the battle screen
		// opens, before its result is viewed.
		assertEquals(1, tower.floor);
		assertEquals(5100, role.copper);
		game.pump(2000);
		game.tapOn("结果");
		on(BattleResultView.class);
		game.tapOn("退出");
		on(TowerView.class);
		assertEquals("1", game.textOf("最高记录"));
		assertEquals("100", game.textOf("铜钱"));
		// The 初级经验书 named as the floor's reward is counted in ItemDesk under this id.
		assertEquals(1, world.desk(ItemDesk.class).count(role, "chujijingyanshu"));

		// the items the climb brought
		game.tapOn("道具数量");
		on(PractiseItemRankView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tapOn("关闭");
		on(TowerView.class);

		// the ranking
		game.tapOn("征战排行");
		on(PractisePlayerRankView.class);
		assertEquals(1, game.rowsOf("列表"));
		game.tapOn("关闭");
		on(TowerView.class);

		// the free reset, then a skip back up to the best climb for a gold
		game.tapOn("重置");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		on(TowerView.class);
		assertEquals(0, tower.floor);
		// The only free reset is used up here, which is why the second reset asks for gold.
		assertEquals("0", game.textOf("重置次数"));
		game.tapOn("跳过");
		on(TowerSkipListView.class);
		game.tapOn("跳过");
		dialogSays("已跳过1层");
		assertEquals(1, tower.floor);
		// 100 - 1: the skip costs one gold and brings the floor back to the best record of 1.
		assertEquals(99, role.gold);

		// an auto climb whose first round, half a minute on, is lost: it costs a revive
		on(TowerView.class);
		hero.troops = 10;
		game.tapOn("自动征战");
		on(HeroSelectListView.class);
		game.tap(550, 88);
		game.tapOn("出征");
		on(TowerView.class);
		assertTrue(tower.auto);
		// The wait of 45 s leaves a margin over the first auto round; revives falling from 3 to 2
		// is the sign the round was lost.
		assertTrue(game.waitFor(() -> tower.revives == 2, 45000));
		dialogSays("征战失败");
		assertEquals(1, tower.floor);
		assertTrue(!tower.auto);
		assertEquals("2", game.textOf("复活次数"));

		// no free reset left: it costs gold
		game.tapOn("重置");
		on(ConfirmDialogView.class);
		assertEquals("确定花费10黄金重置吗？", game.dialogText());
		game.tapOn("确定");
		on(TowerView.class);
		assertEquals(0, tower.floor);
		// 99 - 10 = 89, the price the confirmation named.
		assertEquals(89, role.gold);
	}
}
