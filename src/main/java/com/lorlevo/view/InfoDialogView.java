/*
 * A modal message dialog that shows a fixed string in its text field and pops itself when closed.
 * The one-argument constructor loads info_dialog.bin and the two-argument one loads
 * long_info_dialog.bin.
 */
package com.lorlevo.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;

public class InfoDialogView extends AbstractTechView implements TextFieldProvider {
	private final String textKey = "\u6587\u672c";
	private final String closeKey = "\u5173\u95ed";
	private String message;

	public InfoDialogView(String string) {
		super("info_dialog.bin");
		this.message = string;
	}

	public InfoDialogView(String string, boolean bl) {
		super("long_info_dialog.bin");
		this.message = string;
	}

	@Override
	public String getText(TextFieldComponent textFieldComponent) {
		return this.message;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		((TextFieldComponent)componentTree.getComponent("\u6587\u672c")).setTextSource(this);
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent buttonComponent = (ButtonComponent)object;
			// The close button pops the dialog; any other button leaves it open.
			if (buttonComponent.getName() != null && buttonComponent.getName().equals("\u5173\u95ed")) {
				this.getManager().pop(this);
			}
		}
	}

	@Override
	protected void pointerReleased(int x, int y) {
		// After the base handler runs, any pointer release pops the dialog, so a tap anywhere
		// dismisses it, not only a tap on the close button.
		super.pointerReleased(x, y);
		this.getManager().pop(this);
	}

	@Override
	public boolean drawsBackground() {
		return false;
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
	}
}
