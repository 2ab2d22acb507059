/*
 * Confirm handler titled with the view's HD prompt. Confirming flips the music flag in the sound
 * settings, turning it off when it is on and on when it is off.
 */
package unnamed;

import com.lorlevo.setting.view.SettingView;
import com.lorlevo.view.ConfirmDialogView;

public class SettingToggleDialogListener extends ConfirmDialogHandler {
	
	final SettingView view;
	
	public SettingToggleDialogListener(SettingView view) {
		super();
		this.view = view;
	}
	
	@Override
	public String getTitle() {
		return SettingView.getHdPrompt(this.view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		SoundSettings.getInstance().setMusicOn(!SoundSettings.getInstance().isMusicOn());
	}
	
}
