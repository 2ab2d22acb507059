/*
 * Network callbacks for the login screen. onRoomOpened handles the login reply: it drops a loading
 * screen and calls SaveManager.save(). With auto-login on, it connects straight to the first
 * listed server unless that server's lives value is 1 or 2; otherwise it clears the screen stack
 * and opens ServerListView. onRoomJoined handles the quick-register reply: it shows the returned
 * credentials, stores them in LoginView's static fields with remember-password on, saves, and
 * reports success to the plugin.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.QuickRegisterSuccessView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.plugin.Plugin;
import com.plugin.PluginFactory;

public class LoginResultHandler extends NetworkEventAdapter {
	final LoginView loginView;

	public LoginResultHandler(LoginView view) {
		loginView = view;
	}

	@Override
	public void onRoomOpened(CatalogEntryResponse response) {
		// The pop happens only when a LoadingView is on top, so any other top screen is left in
		// place.
		if (loginView.getManager().top() instanceof LoadingView) {
			loginView.getManager().pop(loginView.getManager().top());
		}

		if (response.get_ok() == 1) {
			SaveManager.save();

			// Attempt auto-login
			PlayerStats2 server = null;
			boolean hasValidServer = false;
			// With a non-null options array, index 0 is taken whenever the array has at least one
			// entry. An empty or null array leaves server null, and the code falls through to the
			// server list.
			if (LoginView.autoLogin && response.getOptions() != null) {
				if (response.getOptions().length >= 1) {
					server = response.getOptions()[0];
				} else if (response.getOptions().length >= 2) {
					server = response.getOptions()[1];
				}
				// A server whose getLives() is 1 or 2 is not auto-joined. For example, lives 0
				// connects, while lives 2 opens the server list instead.
				if (server != null && server.getLives() != 2 && server.getLives() != 1) {
					loginView.applyAnnouncement(response);
					loginView.setServerInfo(server);
					hasValidServer = true;
				}
			}

			if (hasValidServer) {
				// The server record's name and score are used as host and port.
				String host = server.getName();
				int port = server.getScore();
				Plugin plugin = PluginFactory.getPlugin();

				// When the plugin specifies a server, only the part of its IP string before ':'
				// replaces the host; the port still comes from the record. For example, a plugin
				// value "h:9000" with score 8080 connects to h:8080.
				if (plugin.isSpecifyServer()) {
					host = TextUtil.split(plugin.getServerIp(), ":")[0];
					System.out.println("到指定的服务器，" + host + ":" + port);
				}

				loginView.getManager().push(new LoadingView());
				loginView.connectToServer(host, port);
			} else {
				// Show server list for manual selection
				loginView.getManager().clear();
				GameMIDlet.getImageStore().disconnect();
				// After the stack is cleared, ServerListView is the only screen, and it receives
				// the full options array and the response metadata.
				loginView.getManager().push(new ServerListView(
						response.getOptions(), response.getOwner(),
						response.getTitle(), response.getIcon(),
						response.getUrl(), response.isArchived()));
			}
		} else {
			loginView.getManager().push(
					new InfoDialogView(response.get_errorMsg()));
		}
	}

	@Override
	public void onRoomJoined(CatalogEntryResponse response) {
		// Handles quick register
		if (loginView.getManager().top() instanceof LoadingView) {
			loginView.getManager().pop(loginView.getManager().top());
		}

		if (response.get_ok() == 1) {
			loginView.getManager().push(new QuickRegisterSuccessView(
					response.getTitle(), response.getUrl()));

			// The response's title and url are taken as account and password. rememberPassword is
			// set before SaveManager.save() runs, after all three static fields are updated.
			LoginView.account = response.getTitle();
			LoginView.password = response.getUrl();

			LoginView.setPasswordOf(loginView, LoginView.password);
			LoginView.rememberPassword = true;
			SaveManager.save();

			PluginFactory.getPlugin().registerSuccessReport();
		} else {
			loginView.getManager().push(
					new InfoDialogView(response.get_errorMsg()));
		}
	}
}
