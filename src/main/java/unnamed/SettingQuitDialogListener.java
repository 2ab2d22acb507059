/*
 * Confirm handler for quitting, titled with the view's exit prompt. Without a plugin, confirming
 * exits the game. A plugin with its own quit view replaces the settings view with that view. Any
 * other plugin exits first, and then the game exits.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.QuitView;
import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.ConfirmDialogView;
import com.plugin.PluginFactory;

public class SettingQuitDialogListener extends ConfirmDialogHandler {
	
	final SettingView view;
	
	public SettingQuitDialogListener(SettingView view) {
		super();
		this.view = view;
	}
	
	@Override
	public String getTitle() {
		return SettingView.getExitPrompt(this.view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		if (PluginFactory.getPlugin() != null) {
			if (PluginFactory.getPlugin().haveQuitView()) {
				this.view.getManager().pop(this.view);
				this.view.getManager().push(new QuitView());
			} else {
				PluginFactory.getPlugin().exit();
				GameMIDlet.instance.exit();
			}
		} else {
			GameMIDlet.instance.exit();
		}
	}
	
}
