/*
 * Builds LSZBActivity through create, start and visible under Robolectric. It checks that the
 * application is a CmgameApplication and that the splash view is shown with the app name.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.lszb.baidu.R;

import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LSZBActivityTest {

	/**
	 * Captured when the test object is made, before the activity runs, and put back after the
	 * test, so replaced output streams do not outlive it.
	 */
	private final PrintStream out = System.out, err = System.err;

	@After
	public void restoreStreams() {
		System.setOut(out);
		System.setErr(err);
	}

	@Test
	public void createShowsTheSplashText() {
		LSZBActivity activity = Robolectric.buildActivity(LSZBActivity.class).create().start().visible().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		TextView text = activity.findViewById(R.id.splash_text);
		// The static splashText must be the very view the layout holds.
		assertSame(LSZBActivity.splashText, text);
		assertTrue(text.isShown());
		assertEquals(activity.getString(R.string.app_name), text.getText().toString());
	}
}
