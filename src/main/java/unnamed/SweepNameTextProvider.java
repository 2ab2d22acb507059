/*
 * Returns the dialog's name or level string for the component whose name matches the dialog's name
 * or level key, and null for any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class SweepNameTextProvider implements TextProvider {

	final SweepDialog dialog;
	
	SweepNameTextProvider(SweepDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getText(TextComponent textComponent) {
		if(textComponent.getName().equals("名字")){
			return dialog.nameText;
		}else if(textComponent.getName().equals("等级")){
			return dialog.levelText;
		}else{
			return null;
		}
	}

}
