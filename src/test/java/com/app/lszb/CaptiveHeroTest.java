package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;

import standin.HeroDesk;
import standin.World;

public class CaptiveHeroTest extends JobTest {

	@Test
	public void aPlayerPersuadesOneCaptiveAndReleasesAnother() throws Exception {
		World.Role role = servers.game.world.createRole("hero15", "孙权", 1, 3);
		HeroDesk heroes = servers.game.world.desk(HeroDesk.class);
		HeroDesk.Hero lv = heroes.capture(role, role.fiefs.get(0), "吕布", "董卓");
		HeroDesk.Hero chen = heroes.capture(role, role.fiefs.get(0), "陈宫", "董卓");
		role.copper = 300;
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
		assertEquals(99, role.gold);

		on(HeroCaptureView.class);
		game.tap(250, 297); // 陈宫, now the only captive
		assertEquals("陈宫", game.textOf("名称"));
		game.tapOn("释放");
		on(ConfirmDialogView.class);
		assertEquals("确定释放陈宫吗？", game.dialogText());
		game.tapOn("确定");
		dialogSays("已释放陈宫");
		assertNull(heroes.hero(role, chen.id));
	}
}
