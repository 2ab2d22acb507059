/*
 * Supplies the dialog's description string to the text field named like SweepDialog's description
 * key, and null to any other field.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class SweepDescTextProvider implements TextFieldProvider {
	
	final SweepDialog dialog;
	
	SweepDescTextProvider(SweepDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getText(TextFieldComponent textFieldComponent) {
		if (textFieldComponent.getName().equals("说明")) {
			return dialog.descriptionText;
		} else {
			return null;
		}
	}

}
