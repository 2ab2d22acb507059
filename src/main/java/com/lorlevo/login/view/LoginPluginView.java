/*
 * Login screen that signs in through a plugin instead of a typed account. The login button shows a
 * loading view and starts the plugin login with a PluginLoginCallback. The account arrives through
 * setAccount, and doLogin sends it twice with the game version and the cp and phoneType read by
 * LoginServerView.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.TextComponent;
import com.plugin.PluginFactory;

import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.GameListenerManager;
import unnamed.LoginPluginServerHandler;
import unnamed.NetworkEventAdapter;
import unnamed.PluginLoginCallback;
import unnamed.TextProvider;
import unnamed.UiComponent;

public class LoginPluginView extends LoginServerView implements TextProvider {
	private String account;
	private final String versionLabel = "版本号";
	private final String loginLabel = "登陆";
	private NetworkEventAdapter handler3;

	public LoginPluginView() {
		super("login_plugin.bin");

		handler3 = new LoginPluginServerHandler(this);
	}

	private void loginWithPlugin() {
		PluginFactory.getPlugin().login(new PluginLoginCallback(this));
	}

	/**
	 * Only the version label has text, the fixed client version 12.04.00, the same value
	 * formatUpdateText uses; every other component gets null.
	 */
	public String getText(TextComponent t) {
		if (t.getName().equals(versionLabel)) {
			return "12.04.00";
		}

		return null;
	}

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {
		// The parent init2 runs first, so its handlers, callbacks and connection settings are in
		// place before this view's own handler is added.
		super.init2(doc, table, x, y);

		GameListenerManager.getInstance().addHandler(handler3);

		((TextComponent) doc.getComponent(versionLabel)).setTextSource(this);
	}

	public static String setAccount(LoginPluginView v, String a) {
		v.account = a;

		return v.account;
	}

	protected void onSelect(Object o) {
		if (o instanceof UiComponent) {
			UiComponent button = (UiComponent) o;

			if (loginLabel.equals(button.getName())) {
				getManager().push(new LoadingView());

				loginWithPlugin();
			}
		}
	}

	protected void onDestroy() {
		GameListenerManager.getInstance().removeHandler(handler3);
		super.onDestroy();
	}

	public void doLogin() {
		GameMIDlet.getImageStore().getClient().sendTripleEntry(account,
				account, GameMIDlet.version, cp, phoneType);
	}
}
