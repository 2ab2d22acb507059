/*
 * Answers the plugin's logout callback by calling the game's handleLogout; SlashPluginCallback
 * registers it after a plugin success.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.plugin.LogoutCallBack;

class LogoutHandler implements LogoutCallBack {

	final SlashPluginCallback callback;

	LogoutHandler(SlashPluginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void logout() {
		GameMIDlet.instance.handleLogout();

	}

}
