/*
 * Exercises the captives and wounded tabs for a role with two captured heroes, 300 copper, 40
 * wounded of type 1, 10 of type 3, 20 troops of type 1 and one fund item. It persuades one captive
 * with gold after copper fails and releases the other. It then fills the fund, heals and dismisses
 * wounded, and dismisses idle troops, reading the fief's maps and the fund after each step.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.CureFundItemView;
import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.hero.view.HeroIdleDismissDialogView;
import com.lorlevo.hero.view.HeroIdleView;
import com.lorlevo.hero.view.HeroInjureCureDetailView;
import com.lorlevo.hero.view.HeroInjureDismissDialogView;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.ItemDesk;
import standin.World;

public class WoundedAndCaptiveTest extends JobTest {

	@Test
	public void aPlayerHealsAndDismissesTroopsPersuadesOneCaptiveAndReleasesAnother() throws Exception {
		World.Role role = servers.game.world.createRole("hero15", "孙权", 1, 3);
		HeroDesk heroes = servers.game.world.desk(HeroDesk.class);
		HeroDesk.Hero lv = heroes.capture(role, role.fiefs.get(0), "吕布", "董卓");
		HeroDesk.Hero chen = heroes.capture(role, role.fiefs.get(0), "陈宫", "董卓");
		role.copper = 300;
		World.Fief fief = role.fiefs.get(0);
		// Keys are troop types: the messages below name type 1 步兵 and type 3 弓兵.
		fief.wounded.put(1, 40);
		fief.wounded.put(3, 10);
		fief.troops.put(1, 20);
		servers.game.world.desk(ItemDesk.class).give(role, "zhiliaojijin", 1);
		loginAsNewPlayer("hero15");
		on(FieldView.class);
		game.tapOn("武将");
		on(HeroManageView.class);
		game.tap(442, 76); // the captives tab
		on(HeroCaptureView.class);
		game.tap(250, 297); // 吕布
		assertEquals("吕布", game.textOf("名称"));
		assertEquals("董卓", game.textOf("主公"));

		// 600 copper or 1 gold: the copper is too little
		game.tapOn("劝降");
		on(HeroMoneyDialogView.class);
		game.tapOn("使用铜钱");
		dialogSays("铜钱不足");
		game.tapOn("使用黄金");
		dialogSays("劝降成功");
		assertEquals(0, lv.state);
		assertEquals("孙权", lv.lord);
		// 100 - 1 gold for the persuasion.
		assertEquals(99, role.gold);

		on(HeroCaptureView.class);
		game.tap(250, 297); // 陈宫, now the only captive
		assertEquals("陈宫", game.textOf("名称"));
		game.tapOn("释放");
		on(ConfirmDialogView.class);
		assertEquals("确定释放陈宫吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("已释放陈宫");
		// hero() giving null shows the released hero is removed from HeroDesk, not only hidden on
		// screen.
		assertNull(heroes.hero(role, chen.id));

		// the healing fund filled with an item, up to the 100 copper a level 1 lord's fund holds
		game.tap(690, 76); // the wounded tab
		on(HeroInjureView.class);
		game.tapOn("增加");
		on(CureFundItemView.class);
		game.tap(562, 110); // 使用道具
		dialogSays("增加成功");
		assertEquals(100, heroes.fund(role));
		on(HeroInjureView.class);
		assertEquals("治疗基金：100/100，治疗伤兵时先用治疗基金", game.textOf("说明"));

		// 10 wounded foot soldiers healed for 30 copper (3 a soldier) from the fund, 5 dismissed,
		// then all the rest for 115: 70 from the fund, 45 from the lord's copper
		game.tap(400, 134); // the foot soldiers
		game.tapOn("治疗");
		on(HeroInjureCureDetailView.class);
		game.enter("数量", "10");
		game.tapOn("确定");
		on(HeroMoneyDialogView.class);
		game.tapOn("使用铜钱");
		dialogSays("成功治疗10个步兵");
		// 40 - 10 = 30 wounded and 20 + 10 = 30 troops. The 30 copper comes from the fund (100 →
		// 70), so the lord's copper stays at 300.
		assertEquals(30, (int) fief.wounded.get(1));
		assertEquals(30, (int) fief.troops.get(1));
		assertEquals(70, heroes.fund(role));
		assertEquals(300, role.copper);
		on(HeroInjureView.class);
		game.tap(400, 134);
		game.tapOn("遣散");
		on(HeroInjureDismissDialogView.class);
		game.enter("数量", "5");
		game.tapOn("遣散");
		dialogSays("成功遣散5个步兵");
		// 30 - 5 = 25: dismissed wounded are removed, and the later troop count of 55 shows they
		// were not added to troops.
		assertEquals(25, (int) fief.wounded.get(1));
		on(HeroInjureView.class);
		game.tapOn("全部治疗");
		on(HeroMoneyDialogView.class);
		game.tapOn("使用铜钱");
		// 25 foot at 3 is 75, so the 10 archers cost 40 of the 115. The fund's 70 is used first,
		// and the lord's 300 copper falls by 45 to 255.
		dialogSays("全部治疗成功25个步兵，10个弓兵");
		assertTrue(fief.wounded.isEmpty());
		assertEquals(0, heroes.fund(role));
		assertEquals(255, role.copper);
		// 30 + 25 = 55: every healed soldier joins the fief's troops.
		assertEquals(55, (int) fief.troops.get(1));

		// 5 idle foot soldiers dismissed
		on(HeroInjureView.class);
		game.tap(566, 76); // the idle troops tab
		on(HeroIdleView.class);
		game.tap(400, 134);
		game.tapOn("遣散");
		on(HeroIdleDismissDialogView.class);
		game.enter("数量", "5");
		game.tapOn("遣散");
		dialogSays("成功遣散5个步兵");
		// 55 - 5 = 50: dismissing idle troops takes them from the fief's troops.
		assertEquals(50, (int) fief.troops.get(1));
	}
}
