/*
 * Abstract lifecycle host whose constructor copies the static activity, view accessor and
 * settings, so those must be assigned before construction, and records itself as the static
 * instance. Subclasses supply the start, pause and visibility hooks that the final methods forward
 * to. post and getHandler hand work to the UI host. setMenu re-attaches the current screen's
 * commands through this display's DialogManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;

import java.util.Properties;

public abstract class Display2 {

	private Activity activity;
	private ViewAccessor uiHost;
	protected abstract void onStart();

	protected abstract void applyVisible(boolean visible);

	protected abstract void onPause();

	public void setMenu(Menu menu) {
		this.menu = menu;
		DialogManager m = DialogManager.getInstance(this);
		Displayable d = m.getCurrent();
		if (d != null)
			d.attachCommands(m);
	}

	private Menu menu;

	public void post(Runnable runnable) {
		this.uiHost.post(runnable);
	}
	public final void setVisible(boolean visible) {
		this.applyVisible(visible);
	}

	public final void startApp() {
		this.onStart();
	}

	public final void pauseApp() {
		this.onPause();
	}

	public Activity getActivity() {
		return activity;
	}

	private Properties properties;

	public Handler getHandler(){
		return uiHost.getHandler();
	}
	public ViewAccessor getLayoutLoader() {
		return uiHost;
	}

	public Display2() {
		activity = currentActivity;
		uiHost = layoutLoader;
		properties = settings;
		instance = this;
	}

	public static Display2 instance;
	public final void exit() {
		activity.finish();
	}

	public boolean platformRequest(String url) throws ConnectionException {
		Uri uri = Uri.parse(url);
		String action = null;
		// A URL with the tel: scheme opens the dialer, and any other URL is opened with a view
		// intent.
		if (url.startsWith("tel:"))
			action = Intent.ACTION_DIAL;
		else
			action = Intent.ACTION_VIEW;
		Intent intent = new Intent(action, uri);
		getActivity().startActivity(intent);
		return false;
	}
	public static Activity currentActivity;
	public static Properties settings;
	public static ViewAccessor layoutLoader;
}
