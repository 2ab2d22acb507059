/*
 * Switches on every optional settings entry through channel plugin properties. It checks that
 * turning sound off survives a pause, a resume and a reload of the saved settings. Help, about,
 * customer service and phone binding must each show their text, while more games must open the
 * browser at the configured address.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.LongInfoDialogView;

import org.junit.Test;

import unnamed.SaveManager;
import unnamed.VoiceManager;

public class SettingsTest extends JobTest {

	@Test
	public void soundIsKeptAcrossARestartAndEveryEntryOpensItsText() throws Exception {
		// the channel SDK of this build has help, about, more games, customer service and phone binding
		System.setProperty("plugin.haveHelpMenu", "true");
		System.setProperty("plugin.gameHelp", "点击建筑可以升级。");
		System.setProperty("plugin.haveAboutMenu", "true");
		System.setProperty("plugin.gameAbout", "版本1.0");
		System.setProperty("plugin.haveMoreMenu", "true");
		System.setProperty("plugin.quitURL", "http://games.example/more");
		System.setProperty("plugin.csInfo", "客服电话：12345");
		System.setProperty("plugin.haveMobileBind", "true");
		loginAsPlayer("hero49", "徐庶");
		game.tapOn("设置");
		on(SettingView.class);
		game.shot("settings");

		assertTrue(VoiceManager.getInstance().isEnabled());
		game.tap(102, 88); // sound: off
		assertFalse(VoiceManager.getInstance().isEnabled());
		game.controller.pause(); // a pause saves the settings, the next start reads them
		game.controller.resume();
		// Reloads the saved settings as a fresh start would, so the next check sees what was
		// stored rather than what was last set.
		SaveManager.load();
		assertFalse(VoiceManager.getInstance().isEnabled());

		game.tap(292, 158); // help
		on(LongInfoDialogView.class);
		assertEquals("点击建筑可以升级。", game.dialogText());
		game.tapOn("关闭");
		on(FieldView.class);
		// Closing the dialog returns to the field, so settings must be opened again for each
		// entry.
		game.tapOn("设置");
		on(SettingView.class);
		game.tap(482, 158); // about
		on(LongInfoDialogView.class);
		assertEquals("版本1.0", game.dialogText());
		game.tapOn("关闭");
		game.tapOn("设置");
		on(SettingView.class);
		game.tap(102, 228); // customer service
		on(LongInfoDialogView.class);
		assertEquals("客服电话：12345", game.dialogText());
		game.tapOn("关闭");
		game.tapOn("设置");
		on(SettingView.class);
		game.tap(102, 158); // phone binding
		on(LongInfoDialogView.class);
		// Phone binding takes no text property, so this text comes from the game itself.
		assertEquals("把账号绑定到手机，绑定时请告知客服账号所在的服务器", game.dialogText());
		game.tapOn("关闭");
		game.tapOn("设置");
		on(SettingView.class);
		game.tap(672, 158); // more games: the browser
		// Robolectric records started activities instead of launching them; the next one recorded
		// is the browser's view intent.
		Intent browser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://games.example/more", browser.getDataString());
		on(SettingView.class);
	}
}
