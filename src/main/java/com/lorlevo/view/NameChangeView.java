/*
 * An abstract name-entry dialog on name_change.bin that holds a candidate name and shows it in the
 * notice field. Tapping the input button registers a NameChangeListener around this view and opens
 * the input handler with the current name and the subclass's maximum length. The name can be
 * replaced through the static updateName or through setName. Confirm passes a non-empty name to
 * the subclass's onConfirm, and the dialog stays open unless the subclass closes it.
 */
package com.lorlevo.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.InputHandlerHolder;
import unnamed.NameChangeListener;
import unnamed.TextFieldProvider;

public abstract class NameChangeView extends AbstractTechView implements TextFieldProvider {
	private final String confirmKey = "\u786e\u5b9a";
	private final String closeKey = "\u5173\u95ed";
	private final String inputKey = "\u8f93\u5165\u6846";
	private final String noticeKey = "\u516c\u544a";
	private String newName = "";

	/**
	 * Static setter that returns the value it stored, so a caller can use the assignment as an
	 * expression.
	 */
	public static String updateName(NameChangeView view, String string) {
		view.newName = string;
		return string;
	}

	public NameChangeView(String string) {
		super("name_change.bin");
		this.newName = string;
	}

	@Override
	public String getText(TextFieldComponent textFieldComponent) {
		// The notice field bound in init2 shows the current candidate name.
		return this.newName;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		((TextFieldComponent)componentTree.getComponent("\u516c\u544a")).setTextSource(this);
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent buttonComponent = (ButtonComponent)object;
			if ("\u786e\u5b9a".equals(buttonComponent.getName())) {
				// An empty name is ignored; newName must not be null here or length() throws.
				if (this.newName.length() > 0) {
					this.onConfirm(this.newName);
				}
			} else if ("\u5173\u95ed".equals(buttonComponent.getName())) {
				this.getManager().pop(this);
			} else if ("\u8f93\u5165\u6846".equals(buttonComponent.getName())) {
				// The listener is registered before onInput is called, so the input result has a
				// receiver when it comes back.
				InputHandlerHolder.getHandler().setListener(new NameChangeListener(this));
				InputHandlerHolder.getHandler().onInput(0, this.getMaxLength(), this.newName);
			}
		}
	}

	protected abstract void onConfirm(String name);

	public void setName(String string) {
		this.newName = string;
	}

	protected abstract int getMaxLength();
}
