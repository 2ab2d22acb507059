/*
 * Asks whether to turn sound on. Either answer sets VoiceManager and then replaces this view with
 * an SPSlashView. The plugin decides whether the logo component is shown.
 */
package com.lorlevo.login.view;

import com.lorlevo.view.SPSlashView;
import com.brinefen.component.ButtonComponent;
import com.plugin.PluginFactory;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.VoiceManager;

public class SoundSettingView extends AbstractTechView {
	private final String yesLabel = "是";

	private final String noLabel = "否";

	private final String moveLogoLabel = "移动LOGO";

	public SoundSettingView() {
		super("sound_setting.bin");
	}

	protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight) {
		// The logo component is shown only when the plugin asks for it.
		tree.getComponent(moveLogoLabel).setVisible(
				PluginFactory.getPlugin().isShowLogoInSoundSettingView());
	}

	protected void onSelect(Object item) {
		if (item instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) item;
			if (yesLabel.equals(button.getName())) {
				VoiceManager.getInstance().setEnabled(true);
				// The view pops itself before the splash view is pushed, so it does not stay under
				// it.
				getManager().pop(this);
				getManager().push(new SPSlashView());
			} else if (noLabel.equals(button.getName())) {
				VoiceManager.getInstance().setEnabled(false);
				getManager().pop(this);
				getManager().push(new SPSlashView());
			}
		}
	}
}
