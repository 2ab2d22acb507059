/*
 * Runs a MIDlet-style program inside one Android activity. onCreate prepares the UI thread's
 * handler, audio volume, log-backed System.out/err and a splash view; onResume then starts a
 * StartupThread while no midlet exists, or resumes the existing one with startApp, and onPause
 * pauses it. createMidlet reads /jad.properties, derives the display scale, publishes every
 * property into the system properties and instantiates the MIDlet-Class by reflection. Other
 * threads reach the UI through post, which hands work to the handler and blocks on the shared
 * lock, and screens are shown through setScreen. The back key is routed by the current screen type
 * and app state.
 */
package com.app.lszb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.AliPay;
import com.app.lszb.baidu.R;
import com.plugin.PluginFactory;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import unnamed.AlertScreen;
import unnamed.AppConfig;
import unnamed.Command;
import unnamed.DialogManager;
import unnamed.DisplayType;
import unnamed.Display2;
import unnamed.Displayable;
import unnamed.ExitConfirmListener;
import unnamed.GameCanvas;
import unnamed.InputHandlerHolder;
import unnamed.LogOutputStream;
import unnamed.MenuScreen;
import unnamed.SoundManager;
import unnamed.StartupThread;
import unnamed.SyncRunnable;
import unnamed.UiFactory;
import unnamed.ViewAccessor;

public class LSZBActivity extends Activity implements ViewAccessor {
	/**
	 * Shared UI factory; setText borrows the typeface of its paint.
	 */
	private static final UiFactory toolkit = UiFactory.getDefault();
	private Display2 midlet;
	private Handler handler;
	private Thread uiThread;
	/**
	 * Monitor that post waits on; getLock hands the same object to outside code so the waiting
	 * caller can be released.
	 */
	private Object lock = new Object(); // 同步线程锁
	/**
	 * Menu that arrived before the midlet existed; createMidlet passes it on and clears it.
	 */
	private Menu pendingMenu;

	public static TextView splashText = null;
	public AudioManager audioManager;
	public static int maxVolume;
	public static View splashView = null;
	public static File dataDir;

	/**
	 * Set in the constructor, so it refers to the most recently constructed activity.
	 */
	public static LSZBActivity instance;

	private Bundle savedState;
	private static String screenChangedKey = "screenChanged";
	private static String hasStartKey = "HasStart";
	public static boolean active;
	/**
	 * Set by onConfigurationChanged; while true, onResume does not start a new StartupThread and
	 * onDestroy skips the midlet shutdown call.
	 */
	boolean screenChanged;
	/**
	 * Updated by setScreen and read by onKeyDown to decide how the back key is handled.
	 */
	public Displayable currentScreen;
	public static int orientation;

	public static int displayWidth, displayHeight;
	public static int scaledWidth, scaledHeight;
	private int screenWidth, screenHeight;

	public LSZBActivity() {
		super();
		instance = this;
	}

	/**
	 * Static accessors that let code outside this class read, set or create the private midlet.
	 */
	public static Display2 setMidlet(LSZBActivity h, Display2 m) {
		h.midlet = m;
		return m;
	}

	public static Object getLock(LSZBActivity h) {
		return h.lock;
	}

	/**
	 * The larger of the two ratios decides the scale. For example, a 240x320 screen on a 480x800
	 * display gives 0.5 and 0.4, so 0.5 is chosen, raised to 0.8, and yields 384x640.
	 */
	private void computeScale(int screenWidth, int screenHeight) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();

		double r1 = (double) screenWidth / (double) displayWidth;
		double r2 = (double) screenHeight / (double) displayHeight;
		double r = Math.max(r1, r2);
		// the scale never drops below 0.5; values in [0.5, 0.8) are raised to 0.8
		if (r >= 0.5 && r < 0.8)
			r = 0.8;
		else if (r < 0.5)
			r = 0.5;

		scaledWidth = (int) (displayWidth * r);
		scaledHeight = (int) (displayHeight * r);

		Log.i("LSZBActivity", "scale " + (scaledWidth) + "," + (scaledHeight)
				+ " to " + displayWidth + "," + displayHeight);

		orientation = display.getOrientation();
	}

	public static Display2 getMidlet(LSZBActivity h) {
		return h.midlet;
	}

	private Display2 createMidlet() {
		Log.d("createMIDlet()", "-----------------------------------");
		Properties properties = new Properties();
		try {
			// A missing or unreadable /jad.properties aborts startup with a RuntimeException.
			properties.load(getClass().getResourceAsStream("/jad.properties"));
		} catch (Exception ex) {
			throw new RuntimeException("error loading jad.properties", ex);
		}

		String sw = properties.getProperty("Screen-Width");
		// Screen-Width and Screen-Height must be present and numeric, otherwise parseInt throws.
		screenWidth = Integer.parseInt(sw);
		String sh = properties.getProperty("Screen-Height");
		screenHeight = Integer.parseInt(sh);
		computeScale(screenWidth, screenHeight);

		// Copies every jad entry into the system properties so they can be read through
		// System.getProperty.
		Properties sp = System.getProperties();
		Enumeration<Object> it = properties.keys();
		while (it.hasMoreElements()) {
			Object key = it.nextElement();
			sp.put(key, properties.get(key));
		}
		sp.put("microedition.platform", "Android." + Build.MODEL + "-"
				+ Build.VERSION.RELEASE);
		System.out.println("microedition.platform="
				+ sp.getProperty("microedition.platform"));

		String midletClassName = properties.getProperty("MIDlet-Class");

		ClassLoader loader = getClassLoader();

		// These statics must be set before the midlet class is instantiated, in case its
		// initialisers or constructor read them.
		Display2.currentActivity = this;
		Display2.layoutLoader = this;
		Display2.settings = properties;
		Display2 midlet;
		try {
			midlet = (Display2) Class.forName(midletClassName, true, loader)
					.newInstance();
		} catch (Exception ex2) {
			throw new RuntimeException("unable to load class "+midletClassName, ex2);
		}

		// Hands over a menu that onCreateOptionsMenu received before the midlet existed.
		if (pendingMenu != null) {
			midlet.setMenu(pendingMenu);
			pendingMenu = null;
		}
		Log.v("createMIDlet()", "midletClassName=" + midletClassName);
		return midlet;
	}

	public static Display2 createMidletOf(LSZBActivity h) {
		return h.createMidlet();
	}

	@Override
	public int findIdByName(String resourceName) {
		Log.d("PipActivity", "getResourceId(): " + resourceName);
		String nss[] = resourceName.split("\\.");
		Class resClass = R.class;

		for (int i = 0; i < nss.length; i++) {
			String ssss = nss[i];
			if (i < nss.length - 1) {

				try {
					resClass = Class
							.forName(R.class.getName() + "$" + ssss);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				System.out.println("to find child of " + resClass.getName());
				continue;

			}
			Field field;
			try {
				field = resClass.getField(ssss);
				int resId = field.getInt(null);
				return resId;
			} catch (Exception ex) {
				throw new RuntimeException("no field " + ssss + " in "
						+ resClass.getName());
			}

		}
		// Reached only when the split yields no parts, as with a name made only of dots.
		throw new RuntimeException("no resource " + resourceName);
	}

	public View getSplashView() {
		return splashView;
	}

	@Override
	public View findViewById2(int resId) {

		// Inflates a new view from the layout id each time instead of looking up an existing view.
		LayoutInflater mi = this.getLayoutInflater();
		View x = mi.inflate(resId, null, false);
		return x;
	}

	@Override
	public void setText(TextView view) {
		Typeface typeface = toolkit.getPaint().getTypeface();
		view.setTypeface(typeface);
		view.setTextSize(15);
	}

	/**
	 * Replaces the whole content view. Only GameCanvas screens get the input handler hooked to
	 * their view.
	 */
	public void setScreen(Displayable screen) {
		currentScreen = screen;

		View view = screen.getView();
		setContentView(view);

		if (screen instanceof GameCanvas) {
			InputHandlerHolder.init(this, handler, view);
		}
	}

	@Override
	public void post(Runnable cmd) {
		// On the UI thread the command runs inline, because waiting here would block the very
		// thread the handler needs to run it.
		if (Thread.currentThread() == uiThread) {
			cmd.run();
			return;
		}

		SyncRunnable sr = new SyncRunnable(this, cmd);
		// Posting while holding the lock means the wait starts before anything can notify under
		// the same monitor. The caller stays blocked until something notifies the lock, and an
		// interrupt just ends the wait early.
		synchronized (this.lock) {
			handler.post(sr);
			try {
				System.out.println("lock");
				lock.wait();
				System.out.println("lock off");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("CallBack", "onActivityResult: requestCode = " + requestCode + " resultCode=" + resultCode);
		PluginFactory.getPlugin().onActivityResult(requestCode, resultCode, data);
	}

	/* 处理屏幕方向变更  */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PluginFactory.getPlugin().onConfigurationChanged(newConfig);

		Log.d("PipActivity",
				"============ onConfigurationChanged() ==================");
		// Only a switch to landscape recomputes the scale from the jad screen size; portrait is
		// only logged.
		if (this.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
			Log.d("PipActivity", "********this is a portrait");
		} else if (this.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("PipActivity", "this is a landscape *************");
			computeScale(this.screenWidth, this.screenHeight);
		}

		screenChanged = true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("",
				"&&&&&&&&&&&&&&&&&&==== onCreate() =====&&&&&&&&&&&&&&&&&&&&&&");

		this.savedState = savedInstanceState;
		// Keeps the bundle so onRestart can later change the start flag in it.
		super.onCreate(savedState);

		handler = new Handler();
		// Remembered so post can tell whether it is already on the UI thread.
		uiThread = Thread.currentThread();
		dataDir = getBaseContext().getFilesDir();

		// 最大音量、中等音量
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starts music at 60 percent of the maximum, in integer arithmetic; a maximum of 15 gives
		// 9.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * 60
				/ 100, 0);

		// Both standard streams are redirected before the midlet is created, so its console output
		// goes to the Android log.
		PrintStream err = new PrintStream(new LogOutputStream("System.err"));
		System.setErr(err);
		PrintStream out = new PrintStream(new LogOutputStream("System.out"));
		System.setOut(out);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must come before the first setContentView below, since window features cannot be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题

		splashView = getLayoutInflater().inflate(R.layout.splash, null, false);
		setContentView(splashView);
		// Looks up the text view inside the splash layout just set as content.
		splashText = (TextView) findViewById(R.id.splash_text);

		SoundManager.init(this);

		// 支付宝SDK
		AliPay.getInstance().init(LSZBActivity.this);

		PluginFactory.create(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu may arrive before the midlet exists; it is then kept as pendingMenu until
		// createMidlet.
		if (midlet != null)
			midlet.setMenu(menu);
		else
			this.pendingMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		PluginFactory.getPlugin().onDestroy();
		
		Log.d("",
				"&&&&&&&&&&&&&&&&&&==== onDestroy() =====&&&&&&&&&&&&&&&&&&&&&&");

		try {
			// Skipped when a configuration change has been flagged. The process is ended with
			// System.exit right after super.onDestroy.
			if (midlet != null && !screenChanged) {
				midlet.setVisible(true);
				midlet = null;
			}
		} catch (Exception ex) {
			throw new RuntimeException("unable to destroy", ex);
		}
		super.onDestroy();
		Log.d("onDestroy()", "onDestroy(), screenChanged=" + screenChanged);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no midlet yet, back closes the activity. On a menu screen it fires the first
		// command labelled confirm or cancel, otherwise the default handling runs. A ready
		// callback gets a refresh. Otherwise an exit confirmation alert is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean handled = false;
			if (midlet == null) {
				this.finish();
				handled = true;
			} else if (this.currentScreen instanceof MenuScreen) {
				MenuScreen menu = (MenuScreen) this.currentScreen;
				Vector cmds = menu.getCommands();
				for (int i = 0; i < cmds.size(); i++) {
					String label = ((Command) cmds.elementAt(i)).getLabel();
					if (label.equals(getString(R.string.confirm))
							|| label.equals(getString(R.string.cancel))) {
						menu.getCommandListener().onCommand((Command) cmds.elementAt(i), menu);
						handled = true;
						break;
					}
				}
				if (!handled)
					return super.onKeyDown(keyCode, event);
			} else if (AppConfig.callback != null && AppConfig.callback.isReady()) {
				AppConfig.callback.refresh();
				handled = true;
			} else {
				AlertScreen alert = new AlertScreen(
						this.getString(R.string.exit_title),
						this.getString(R.string.exit_msg), null,
						DisplayType.TYPE_INFO);
				alert.setCommandListener(new ExitConfirmListener(this));
				alert.addCommand(new Command(getString(R.string.confirm),
						4, 0));
				alert.addCommand(new Command(getString(R.string.cancel),
						3, 0));
				DialogManager.getInstance(this.midlet).setCurrent(alert);
				handled = true;
			}
			return handled;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {
		Log.d("", "&&&&&&&&&&&=== onPause(), screenChanged = " + screenChanged);
		try {
			// Any failure while pausing is rethrown after super.onPause has been skipped.
			if (midlet != null) {
				midlet.pauseApp();
				Log.i("LSZBActivity", "midlet doPauseApp");
			} else
				Log.w("LSZBActivity", "midlet is null to doPauseApp");
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException("unable to freeze app", ex);
		}

		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("onRestart()", "&&&&&&&&&======= onRestart(), screenChanged="
				+ screenChanged);
		// Changes only the bundle given to onCreate; when the activity started fresh there is
		// none, and nothing is marked.
		if (savedState != null)
			savedState.putBoolean(hasStartKey, false);

		Log.d("onRestart()", "===== onRestart() set has_start = false!!!!!!!");
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
		Log.d("onResume()",
				"---------------- onResume(), -------------------------------");

		// A fresh start creates the midlet on a StartupThread. With an existing midlet it is
		// resumed instead, and a null midlet after a configuration change is only logged.
		if (midlet == null && !screenChanged) {
			StartupThread startup = new StartupThread(this);
			startup.start();
		} else
			try //resume
			{
				if (midlet != null) {
					midlet.startApp();
					Log.i("LSZBActivity", "midlet doStartApp");
				} else
					Log.w("LSZBActivity", "midlet is null in resume");
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException("couldn't start MIDlet");
			}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d("PipActivity",
				"&&&& ============== onSaveInstanceState(), screenChanged="
						+ screenChanged);
		// Records whether a configuration change happened and marks the app as started in the
		// outgoing state.
		outState.putBoolean(screenChangedKey, screenChanged);
		outState.putBoolean(hasStartKey, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("onStart()", "&&&&&&&&&============ onStart(), screenChanged="
				+ screenChanged);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop()", "&&&&&&&&&&=========== onStop(), screenChanged="
				+ screenChanged + ",set isActive=false");
		// Cleared here and set again in onResume, so active is true only between those two calls.
		active = false;
	}

}
