/*
 * Supplies a text field with the title of the dialog's current handler, or null when the dialog
 * has no handler.
 */
package unnamed;

import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.TextFieldComponent;

public class ConfirmTextProvider implements TextFieldProvider {

	final ConfirmDialogView view;

	public ConfirmTextProvider(ConfirmDialogView view) {
		this.view = view;
	}

	@Override
	public String getText(TextFieldComponent component) {
		return ConfirmDialogView.getListener(view) != null ? ConfirmDialogView.getListener(view).getTitle() : null;
	}

}
