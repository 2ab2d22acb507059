/*
 * Feeds a text field the description of a money dialog.
 */
package unnamed;

import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.brinefen.component.TextFieldComponent;

public class HeroMoneyFieldTextProvider implements TextFieldProvider {
	final HeroMoneyDialogView dialog;
	final HeroMoneyDialogView sourceView;

	public HeroMoneyFieldTextProvider(HeroMoneyDialogView dialog,
			HeroMoneyDialogView source) {
		this.dialog = dialog;
		sourceView = source;
	}

	@Override
	public String getText(TextFieldComponent component) {
		// The component is ignored. For a dialog whose getDescription returns its title, the field
		// shows that title.
		return dialog.getDescription(sourceView);
	}
}
