/*
 * Hosts the game under Robolectric for the tests. start builds and sets up LSZBActivity, then
 * waits for the first screen. Every later call drives the main looper itself, because posted work
 * runs only when pump idles it. Input goes in three ways: touch events on the view with id 10000,
 * text set into the first EditText found, and key events on the activity. Each input is followed
 * by pumping, so the game handles it before the next step. Reads go through top(), which hides a
 * tech view until its panel exists, and then through the screen's provider interfaces for texts,
 * labels, list rows and dialog text.
 */
package com.app.lszb;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;
import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ListMetrics;
import unnamed.Screen;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.UiComponent;

/**
 * The game's host under Robolectric: starts LSZBActivity as the device does, keeps the main looper
 * running, and hands on the device's input (taps in screen pixels, typed text, the back key).
 */
public class Game {

	/** The console, kept before LSZBActivity sends System.out to the log. */
	public static final PrintStream console = System.out;
	/**
	 * Kept together with console so that restoreConsole can put both streams back.
	 */
	private static final PrintStream err = System.err;

	public final ActivityController<LSZBActivity> controller;
	/**
	 * Taken once from the controller after setup; findViewById and key dispatch go to this
	 * instance.
	 */
	public final LSZBActivity activity;

	private Game(ActivityController<LSZBActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	public static Game start() {
		// The log file under game.dir, which defaults to target, is opened for appending with
		// autoflush, so successive starts add to the same file.
		try {
			// the game's own output (System.out goes to the log once LSZBActivity starts)
			ShadowLog.stream = new PrintStream(new FileOutputStream(new File(System.getProperty("game.dir", "target"), "game.log"), true), true, "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Every media source gets the same info, 1000 ms long, without its file being read.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() takes the activity through its start-up calls up to the resumed state, as a
		// launch on a device does.
		Game game = new Game(Robolectric.buildActivity(LSZBActivity.class).setup());
		// Waits up to 20 seconds for the display manager and a first screen. The result is
		// ignored, so a slow start shows up only in the test's first wait.
		game.waitFor(() -> GameMIDlet.getDisplayManager() != null && GameMIDlet.getDisplayManager().getScreens().top() != null, 20000);
		return game;
	}

	/** Puts the console back; call once the game is no longer needed. */
	public static void restoreConsole() {
		System.setOut(console);
		System.setErr(err);
	}

	/** Lets the game run for the given time, running what it posts to the main thread. */
	public void pump(long ms) {
		// The do-while runs at least once, so pump(0) still idles the looper one time.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The short sleep lets real time pass and the game's other threads run between
				// idles.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the game until the condition holds or the time is up; tells which. */
	public boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before any pumping, so one that already holds costs nothing.
		// Otherwise it is checked after each 20 ms pump, and the limit can be overrun by one pump.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			pump(20);
		}
		return true;
	}

	/** Runs the game until a screen of that class is on top and laid out. */
	public boolean waitFor(Class<?> screen, long ms) {
		long end = System.currentTimeMillis() + ms;
		Screen shown;
		do { // a screen that is replaced by another of its class leaves the top for a moment
			// Each round waits only for what is left of the whole budget, never less than 0.
			if (!waitFor(() -> screen.isInstance(top()), Math.max(0, end - System.currentTimeMillis())))
				return false;
			shown = top();
			// The 200 ms gives a pending replacement time to happen. If the top changed in that
			// time, the loop waits again for the class.
			pump(200);
		} while (top() != shown && System.currentTimeMillis() < end);
		// Returns true only when the same instance stayed on top through the last 200 ms and is
		// still of that class.
		return screen.isInstance(top()) && top() == shown;
	}

	/** The screen on top, once it is laid out (a screen just pushed gets its panel after). */
	public Screen top() {
		try {
			Screen top = GameMIDlet.getDisplayManager() == null ? null : GameMIDlet.getDisplayManager().getScreens().top();
			// A tech view whose panel field is still null is reported as null, so no caller reads
			// a screen before its components exist.
			return top instanceof AbstractTechView && panel.get(top) == null ? null : top;
		} catch (java.util.NoSuchElementException e) {
			return null; // the game thread emptied the stack between its check and its read
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * panel is a declared field of AbstractTechView, read by reflection. It is looked up once, and
	 * the class fails to load if the field is absent.
	 */
	private static final java.lang.reflect.Field panel;
	static {
		try {
			panel = AbstractTechView.class.getDeclaredField("panel");
			panel.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public void tap(int x, int y) {
		View surface = activity.findViewById(10000);
		long time = SystemClock.uptimeMillis();
		// Down, a 120 ms pump, then up with an event time 100 ms later, so the game handles the
		// press on its own before the release.
		surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		pump(120);
		surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
		// settle waits until two more frames are drawn after the up, and the pump then gives 250
		// ms more for what the tap started.
		settle();
		pump(250);
	}

	/** Runs the game until it has drawn two more frames: the touches sent before are handled. */
	private void settle() {
		long posted = ShadowScreen.posted();
		// The result of the five-second wait is ignored, so a game that stops drawing only slows
		// each tap.
		waitFor(() -> ShadowScreen.posted() >= posted + 2, 5000);
	}

	/** Drags a finger from one point to another, as a player pans a map. */
	public void drag(int fromX, int fromY, int toX, int toY) {
		View surface = activity.findViewById(10000);
		long time = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		pump(120);
		// Ten moves along the straight line, each step/10 of the way with integer division. For
		// example, from 400,300 to 400,100 the third move is at 400,240.
		for (int step = 1; step <= 10; step++) {
			surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
			pump(30);
		}
		// The up lands exactly on the target point, with an event time of 300 ms after the last
		// move's 200.
		surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, toX, toY, 0));
		pump(250);
	}

	/** Taps the middle of the named component of the top screen, as a player aims at it. */
	public void tapOn(String name) {
		// This assumes the top screen is an AbstractTechView; a null top or another kind of screen
		// fails with an exception here, before the message below.
		UiComponent target = ((AbstractTechView) top()).getComponent(name);
		if (target == null)
			throw new AssertionError(name + " is not on " + describe());
		// Aims at the middle of the component: a 100 by 40 component at 300,200 is tapped at
		// 350,220.
		tap(target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
	}

	/** Taps a field and types into it. */
	public void enter(String field, String text) {
		tapOn(field);
		// The tap comes first; type then writes into the first EditText found in the window.
		type(text);
	}

	/** Types into the text field the game has focused, as the soft keyboard does. */
	public void type(String text) {
		// Searches depth-first from the decor view. If no EditText is shown, field is null and
		// setText throws.
		EditText field = find((ViewGroup) activity.getWindow().getDecorView());
		// setText replaces the whole content, so entering an empty string clears the field, as
		// CreateRoleTest does.
		field.setText(text);
		pump(250);
	}

	private static EditText find(ViewGroup group) {
		// Children are visited in order, and an EditText anywhere under an earlier child wins over
		// later siblings.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText)
				return (EditText) child;
			if (child instanceof ViewGroup) {
				EditText found = find((ViewGroup) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public void back() {
		// Down, then up, then a pump so that the game handles the back key before the next step.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pump(250);
	}

	/** Writes the last frame shown as shots/NAME.png and returns it. */
	public Bitmap shot(String name) throws IOException {
		// Pumps first so the frame reflects the last input.
		pump(300);
		Bitmap frame = ShadowScreen.frame();
		// If no frame has been drawn yet, nothing is written and null is returned.
		if (frame != null) {
			File file = new File(System.getProperty("game.dir", "target"), "shots/" + name + ".png");
			// mkdirs creates the shots folder under game.dir on first use.
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return frame;
	}

	/** The text of the game's dialog on top, or null. */
	public String dialogText() {
		Screen top = top();
		// A confirm dialog's text is its listener's title.
		if (top instanceof ConfirmDialogView)
			return ConfirmDialogView.getListener((ConfirmDialogView) top).getTitle();
		// Other dialogs are screens that provide text fields and have a component named 文本;
		// anything else gives null.
		if (top instanceof AbstractTechView && top instanceof TextFieldProvider) {
			UiComponent text = ((AbstractTechView) top).getComponent("文本");
			if (text instanceof TextFieldComponent)
				return ((TextFieldProvider) top).getText((TextFieldComponent) text);
		}
		return null;
	}

	/** The text the top screen gives its named text component, text field or button label. */
	public String textOf(String name) {
		UiComponent text = ((AbstractTechView) top()).getComponent(name);
		// The top screen must implement the provider interface for the component's kind. A name
		// that is not found reaches the last line with a null component.
		if (text instanceof ButtonComponent)
			return ((ButtonLabelProvider) top()).getLabel((ButtonComponent) text);
		if (text instanceof TextFieldComponent)
			return ((TextFieldProvider) top()).getText((TextFieldComponent) text);
		return ((TextProvider) top()).getText((TextComponent) text);
	}

	/** How many rows the named list of the top screen shows (the screen lays its lists out). */
	public int rowsOf(String list) {
		// The count comes from the screen's ListMetrics, so it is whatever the screen has laid
		// out.
		return ((ListMetrics) top()).getItemCount((ListComponent) ((AbstractTechView) top()).getComponent(list));
	}

	/** The top screen's class, with the text of a dialog on screen. */
	public String describe() {
		Screen top = top();
		// "-" stands for no screen, which includes a tech view not yet laid out.
		StringBuilder s = new StringBuilder(top == null ? "-" : top.getClass().getSimpleName());
		String text = dialogText();
		if (text != null)
			s.append(" \"").append(text).append('"');
		// A platform dialog is an Android dialog outside the game's screens, so it is reported
		// separately in brackets.
		String platform = platformDialog();
		if (platform != null)
			s.append(" [").append(platform).append(']');
		return s.toString();
	}

	/** The message of a platform dialog on screen, or null. */
	public String platformDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		TextView message = dialog.findViewById(android.R.id.message);
		// A dialog without the standard message view reports true or false, whether it is an
		// AlertDialog, instead of text.
		return message == null ? String.valueOf(dialog instanceof AlertDialog) : String.valueOf(message.getText());
	}
}
