/*
 * Callback that receives the dialog view that has closed; the quest dialog sequence uses it to
 * move to the next step.
 */
package unnamed;

import com.lorlevo.quest.dialog.view.DialogView;

public interface DialogClosedListener {
    void onDialogClosed(DialogView view);

}
