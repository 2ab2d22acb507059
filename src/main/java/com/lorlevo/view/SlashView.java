/*
 * A startup check screen. init2 loads the update prompt templates from ui_login.properties and
 * starts the plugin with a SlashPluginCallback, whose results arrive through the static setters.
 * When the layout animation calls animate, it waits for a state and then goes to login (0), offers
 * an optional update (1) or demands a required update (2), using a ConfirmDialogView with a submit
 * action or a close action.
 */
package com.lorlevo.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.AnimationComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnimationVisitor;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConfirmCloseAction;
import unnamed.ConfirmSubmitAction;
import unnamed.LoginViewFactory;
import unnamed.ResourceCache;
import unnamed.SlashPluginCallback;
import unnamed.TextUtil;

public class SlashView extends AbstractTechView implements AnimationVisitor {
	public static boolean checked = false;
	private String updateInfo;
	private String serverName;
	private String forcedUpdateText;
	private String suggestedUpdateText;
	private final String animationKey = "\u52a8\u753b";
	/**
	 * A value of -1 means no state has been reported yet; the switch in animate tests the literals
	 * 0, 1 and 2, which match the constants below.
	 */
	private int state = -1;
	private final int stateReady = 0;
	private final int stateSuggestUpdate = 1;
	private final int stateForceUpdate = 2;

	public SlashView() {
		super("slash.bin");
	}

	/**
	 * Static setters that return the stored value so the callback can set the private fields.
	 */
	public static int setState(SlashView slashView, int n) {
		slashView.state = n;
		return n;
	}

	public static String getUpdateInfo(SlashView slashView) {
		return slashView.updateInfo;
	}

	public static String setUpdateInfo(SlashView slashView, String string) {
		slashView.updateInfo = string;
		return string;
	}

	public static String setServerName(SlashView slashView, String string) {
		slashView.serverName = string;
		return string;
	}

	/**
	 * Lets code outside the class leave this view for login without access to the private
	 * enterGame.
	 */
	public static void proceedToNext(SlashView slashView) {
		slashView.enterGame();
	}

	private void enterGame() {
		this.getManager().pop(this);
		this.getManager().push(LoginViewFactory.createLoginView());
	}

	protected String buildUpdateText(String string, boolean bl) {
		// A true flag picks the forced-update template. For example, the template "client
		// ${client}, server ${server}" with "13.00.00" becomes "client 12.04.00, server 13.00.00".
		String text = bl ? this.forcedUpdateText : this.suggestedUpdateText;
		text = TextUtil.replaceAll(text, "${client}", "12.04.00");
		text = TextUtil.replaceAll(text, "${server}", string);
		return text;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		((AnimationComponent)componentTree.getComponent("\u52a8\u753b")).setListener(this);
		try {
			ConfigFile configFile = ConfigFile.loadResource(String.valueOf(GameMIDlet.getCnPath()) + "ui_login.properties", "utf-8");
			this.forcedUpdateText = configFile.getValue("\u5f3a\u5236\u66f4\u65b0");
			this.suggestedUpdateText = configFile.getValue("\u5efa\u8bae\u66f4\u65b0");
		}
		catch (IOException iOException) {
			iOException.printStackTrace();
		}
		// The plugin starts only after the templates are loaded, so buildUpdateText has them when
		// a state is reported.
		PluginFactory.getPlugin().init(new SlashPluginCallback(this));
	}

	@Override
	public void animate(AnimationComponent animationComponent) {
		// wait until the plugin callback has reported a state
		while (this.state == -1) {
			try {
				Thread.sleep(50L);
			}
			catch (InterruptedException interruptedException) {
				interruptedException.printStackTrace();
			}
		}
		switch (this.state) {
			case 0: {
				this.enterGame();
				break;
			}
			case 1: {
				// Without update info, the suggested update is skipped and the game starts.
				if (this.updateInfo != null) {
					String string = this.buildUpdateText(this.serverName, false);
					this.getManager().push(new ConfirmDialogView(new ConfirmSubmitAction(this, string)));
					break;
				}
				this.enterGame();
				break;
			}
			case 2: {
				if (this.updateInfo != null) {
					String string = this.buildUpdateText(this.serverName, true);
					this.getManager().push(new ConfirmDialogView(new ConfirmCloseAction(this, string)));
					break;
				}
				// A forced update without update info exits the application instead of entering
				// the game.
				GameMIDlet.instance.exit();
			}
		}
	}

	@Override
	protected void onSelect(Object object) {
	}

	@Override
	protected void onDestroy() {
		// Clears the shared ResourceCache when this view is destroyed.
		ResourceCache.getInstance().clear();
	}
}
