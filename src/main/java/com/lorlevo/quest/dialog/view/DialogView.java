/*
 * Shows a dialog layout chosen by dialogId, supplies the given text to its text field, and on the
 * first pointer release closes itself and then notifies the listener. init2 shows one of two
 * components and hides the other, depending on whether text is null.
 */
package com.lorlevo.quest.dialog.view;

import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.DialogClosedListener;
import unnamed.TextFieldProvider;

public class DialogView extends AbstractTechView
  implements TextFieldProvider
{
  private final String textKey = "\u6587\u672c";
  private final String speakKey = "\u8bf4\u8bdd";
  private final String hideKey = "\u9690\u85cf";
  private DialogClosedListener listener;
  private String text;

  public DialogView(int dialogId, String text, DialogClosedListener listener)
  {
    // The resource name is built from the id; for example, id 7 loads dialog_7.bin.
    super("dialog_" + dialogId + ".bin");
    this.text = text;
    this.listener = listener;
  }

  protected void onSelect(Object key)
  {
  }

  protected void init2(ComponentTree tree, Hashtable params, int screenWidth, int screenHeight)
  {
    TextFieldComponent textFieldComp = (TextFieldComponent)tree.getComponent("\u6587\u672c");
    textFieldComp.setTextSource(this);
    // A non-null text shows the first component and hides the second; a null text does the
    // reverse.
    if (this.text != null) {
      tree.getComponent("\u8bf4\u8bdd").setVisible(true);
      tree.getComponent("\u9690\u85cf").setVisible(false);
    } else {
      tree.getComponent("\u8bf4\u8bdd").setVisible(false);
      tree.getComponent("\u9690\u85cf").setVisible(true);
    }
  }

  public String getText(TextFieldComponent tfc)
  {
    return this.text;
  }

  protected void pointerReleased(int x, int y) {
    // The base handler runs before the pop. The listener hears only after the view has been
    // removed, and a null listener is skipped.
    super.pointerReleased(x, y);

    getManager().pop(this);
    if (this.listener != null)
      this.listener.onDialogClosed(this);
  }
}
