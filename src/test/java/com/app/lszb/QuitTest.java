/*
 * Checks the two ways out of the game. The back key first asks in a platform dialog, then either
 * hands over to the channel SDK's quit screen or is cancelled. The settings' quit entry has a
 * confirm dialog of its own. Only the final confirm finishes the activity.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.QuitView;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuitTest extends JobTest {

	@Test
	public void theBackKeyAndTheSettingsAskBeforeTheGameQuits() throws Exception {
		loginAsPlayer("hero52", "黄忠");
		System.setProperty("plugin.haveQuitView", "true"); // a channel SDK with its own quit screen
		System.setProperty("plugin.quitDes", "确定离开游戏吗？");
		game.back();
		// The back key asks through the platform AlertDialog before any SDK screen appears.
		assertEquals("确定要退出游戏吗？", game.platformDialog());
		press(DialogInterface.BUTTON_POSITIVE); // the SDK's quit screen takes over
		on(QuitView.class);
		assertEquals("确定离开游戏吗？", game.dialogText());
		game.tapOn("关闭");
		on(FieldView.class);
		assertFalse(game.activity.isFinishing());

		// Without an SDK quit screen, the platform dialog's negative button simply returns to the
		// field.
		System.setProperty("plugin.haveQuitView", "false");
		game.back();
		press(DialogInterface.BUTTON_NEGATIVE);
		on(FieldView.class);
		assertFalse(game.activity.isFinishing());

		game.tapOn("设置");
		on(SettingView.class);
		game.tap(292, 158); // quit
		on(ConfirmDialogView.class);
		assertEquals("确定退出游戏吗？", game.dialogText());
		game.tapOn("取消");
		on(SettingView.class);
		assertFalse(game.activity.isFinishing());
		game.tap(292, 158);
		on(ConfirmDialogView.class);
		game.tapOn("确定");
		assertTrue(game.waitFor(() -> game.activity.isFinishing(), 5000));
	}

	/**
	 * Clicks a button of the latest platform AlertDialog, then runs the game briefly so the click
	 * takes effect before the next check.
	 */
	private void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		game.pump(300);
	}
}
