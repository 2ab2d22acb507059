/*
 * Confirm handler for switching accounts, titled with the view's switch-account prompt. On confirm
 * it clears the whole view stack, disconnects the data store, and marks the game not ready. It
 * then logs out of the plugin and pushes a new login view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.ConfirmDialogView;
import com.plugin.PluginFactory;

public class SettingLogoutDialogListener extends ConfirmDialogHandler {
	
	final SettingView view;
	
	public SettingLogoutDialogListener(SettingView view) {
		super();
		this.view = view;
	}
	
	@Override
	public String getTitle() {
		return SettingView.getSwitchAccountPrompt(this.view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		// The stack is cleared first, so the login view ends up as its only entry.
		this.view.getManager().clear();
		GameMIDlet.getDataStore().disconnect();
		GameMIDlet.setReady(false);
		PluginFactory.getPlugin().logout();
		this.view.getManager().push(LoginViewFactory.createLoginView());
	}
	
}
