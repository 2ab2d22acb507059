/*
 * Shows a confirm dialog from the confirm_dialog.bin layout, with its text supplied by a
 * ConfirmTextProvider built around this view, and reports the chosen button to a
 * ConfirmDialogHandler. On either outcome the view pops itself before calling the handler, so the
 * handler runs with the dialog already off the manager's stack.
 */
package com.lorlevo.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfirmDialogHandler;
import unnamed.ConfirmTextProvider;

public class ConfirmDialogView extends AbstractTechView {
	private String textKey = "文本";
	private String confirmKey = "确定";
	private final String closeKey = "关闭";
	private final String cancelKey = "取消";
	private ConfirmDialogHandler listener;

	public ConfirmDialogView(ConfirmDialogHandler listener) {
		super("confirm_dialog.bin");
		this.listener = listener;
	}

	/**
	 * Static accessor for the handler given to the constructor; the result may be null because the
	 * constructor does not check it.
	 */
	public static ConfirmDialogHandler getListener(ConfirmDialogView cd) {
		return cd.listener;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable binArchive, int n, int n2) {
		((TextFieldComponent)componentTree.getComponent(this.textKey)).setTextSource(new ConfirmTextProvider(this));
	}

	@Override
	public void onSelect(Object object) {
		if (object != null && object instanceof ButtonComponent) {
			ButtonComponent buttonComponent = (ButtonComponent)object;
			if (buttonComponent.getName() != null) {
				// Only the button whose name matches confirmKey confirms; the handler is skipped
				// when none was given.
				if (buttonComponent.getName().equals(this.confirmKey)) {
					this.getManager().pop(this);
					if (this.listener != null) {
						this.listener.onConfirm(this);
					}
				} else if (buttonComponent.getName().equals("\u5173\u95ed") || buttonComponent.getName().equals("\u53d6\u6d88")) {
					this.getManager().pop(this);
					if (this.listener != null) {
						this.listener.onCancel(this);
					}
				}
			}
		}
	}
}
