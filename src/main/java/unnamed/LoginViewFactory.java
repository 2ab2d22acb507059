/*
 * Chooses the login screen from the active plugin: LoginPluginView when the plugin supports its
 * own login view, otherwise the standard LoginView.
 */
package unnamed;

import com.lorlevo.login.view.LoginPluginView;
import com.lorlevo.login.view.LoginView;
import com.plugin.PluginFactory;

public class LoginViewFactory {
	public static Screen createLoginView() {
		return PluginFactory.getPlugin().isSupportLoginView()
				? new LoginPluginView()
				: new LoginView();
	}
}
