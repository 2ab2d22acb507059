/*
 * Shows a message in the text field of the scroll_info_dialog.bin layout, and only its close
 * button closes it. Presses, releases and drags go to the text field before the base view, so the
 * field gets each touch first.
 */
package com.lorlevo.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;

public class LongInfoDialogView
extends AbstractTechView
implements TextFieldProvider {
    /**
     * Set in init2 and used by the pointer methods without a null check, so those methods must not
     * run before init2.
     */
    private TextFieldComponent textField;
    private final String textKey = "\u6587\u672c";
    private final String closeKey = "\u5173\u95ed";
    private String message;

    public LongInfoDialogView(String string) {
        super("scroll_info_dialog.bin");
        this.message = string;
    }

    @Override
    public String getText(TextFieldComponent textFieldComponent) {
        return this.message;
    }

    @Override
    protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
        this.textField = (TextFieldComponent)componentTree.getComponent("\u6587\u672c");
        this.textField.setTextSource(this);
    }

    @Override
    protected void onSelect(Object object) {
        // The close name is compared with the literal first, so a button with a null name simply
        // fails the match.
        if (object instanceof ButtonComponent && "\u5173\u95ed".equals(((ButtonComponent)object).getName())) {
            this.getManager().pop(this.getSelf());
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        this.textField.handlePress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        this.textField.handleRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        this.textField.handleDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }
}
