/*
 * Tests the training tab for a role with two heroes and one junior experience book. Training 关羽
 * takes the only place. 张飞 is refused until a second place is bought with gold. The book then
 * raises 张飞 to level 2, and 关羽's training is switched to double experience and then stopped.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroExpListView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroTrainView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.World;

public class TrainHeroTest extends JobTest {

	@Test
	public void aPlayerTrainsHeroesAddsAPlaceUsesABookAndStopsATraining() throws Exception {
		World.Role role = servers.game.world.createRole("hero14", "刘备", 1, 1);
		HeroDesk heroes = servers.game.world.desk(HeroDesk.class);
		ItemDesk items = servers.game.world.desk(ItemDesk.class);
		HeroDesk.Hero guan = heroes.add(role, role.fiefs.get(0), "关羽");
		HeroDesk.Hero zhang = heroes.add(role, role.fiefs.get(0), "张飞");
		items.give(role, "chujijingyanshu", 1);
		loginAsNewPlayer("hero14");
		on(FieldView.class);
		game.tapOn("武将");
		on(HeroManageView.class);
		game.tap(318, 76); // the training tab
		on(HeroTrainView.class);
		assertEquals("关羽", game.textOf("武将名称"));
		assertEquals("0/1", game.textOf("训练位"));

		// two hours for 100 copper a level
		game.tapOn("训练");
		on(HeroTrainView.class);
		assertEquals("1/1", game.textOf("训练位"));
		// training holds 2, matching the two-hour choice; it is back to 0 once stopped.
		assertEquals(2, guan.training);
		// 5000 - 100 copper for the training just started.
		assertEquals(4900, role.copper);
		// the only place is taken
		game.tap(130, 238); // 张飞, second in the list
		assertEquals("张飞", game.textOf("武将名称"));
		game.tapOn("训练");
		dialogSays("没有空闲的训练位");
		game.tapOn("增加序列");
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		dialogSays("增加训练位成功");
		assertEquals(2, role.trainSlots);
		// 100 - 20 gold for the second place; the double rate later costs 10 more, leaving 70.
		assertEquals(80, role.gold);
		on(HeroTrainView.class);
		assertEquals("1/2", game.textOf("训练位"));

		// a book of 100 experience takes 张飞 to level 2
		game.tap(130, 238);
		assertEquals("张飞", game.textOf("武将名称"));
		assertEquals("1", game.textOf("数量_初级"));
		game.tapOn("经验_初级");
		on(HeroTrainView.class);
		on(HeroTrainView.class);
		assertEquals(2, zhang.level);
		// The one book is used up, so its count in ItemDesk falls from 1 to 0.
		assertEquals(0, items.count(role, "chujijingyanshu"));

		// 关羽 trains at double experience, then stops
		game.tap(130, 146);
		assertEquals("关羽", game.textOf("武将名称"));
		game.tap(766, 142); // 更多 on the running training
		on(HeroExpListView.class);
		game.tapOn("变更");
		dialogSays("更改经验倍数成功");
		assertEquals(2, guan.expRate);
		assertEquals(70, role.gold);
		on(HeroTrainView.class);
		game.tapOn("训练"); // now 停止训练
		on(ConfirmDialogView.class);
		assertEquals("确定停止训练吗？", game.dialogText());
		game.tapOn("确定");
		on(HeroTrainView.class);
		// Stopping frees the place: 0 of the 2 places are in use.
		assertEquals("0/2", game.textOf("训练位"));
		assertEquals(0, guan.training);
	}
}
