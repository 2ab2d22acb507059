/*
 * One Robolectric test drives the app from launch. The sound-choice screen comes first, and its
 * yes button turns sound on. The splash and then the login screen must each appear within their
 * timeouts. Two pixels of the rendered login screen are compared against exact opaque ARGB
 * colours.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.SoundSettingView;
import com.lorlevo.view.SlashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SaveManager;
import unnamed.VoiceManager;

/**
 * NATIVE graphics make Robolectric really draw into bitmaps, and the getPixel checks rely on that;
 * ShadowScreen is installed as a shadow for this class's run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * JUnit runs this after the test whether it passes or fails, so Game.restoreConsole() is
	 * reached even when an assertion ends the test early.
	 */
	@After
	public void restoreConsole() {
		Game.restoreConsole();
	}

	@Test
	public void startShowsTheLoginScreenAndKeepsTheSoundChoice() throws Exception {
		Game game = Game.start();
		assertTrue(game.describe(), game.top() instanceof SoundSettingView);
		game.tap(280, 330); // 是: sound on
		assertTrue(VoiceManager.getInstance().isEnabled());
		assertTrue(game.describe(), game.waitFor(SlashView.class, 10000));
		assertTrue(game.describe(), game.waitFor(LoginView.class, 15000));
		Bitmap screen = game.shot("login");
		assertEquals(0xFF3A6EA5, screen.getPixel(400, 300)); // the login button
		assertEquals(0xFFF0F0F0, screen.getPixel(440, 120)); // the account field

		// pausing saves the choice, then mutes; the next start reads the choice back first thing
		game.controller.pause();
		assertFalse(VoiceManager.getInstance().isEnabled());
		SaveManager.load();
		assertTrue(VoiceManager.getInstance().isEnabled());
	}
}
