/*
 * Confirm dialog handler for an item row: the dialog title is the row's purchase text, and
 * confirming hands the row's item to the row's listener.
 */
package unnamed;

import com.lorlevo.view.ConfirmDialogView;

class ItemConfirmAction extends ConfirmDialogHandler {

    final ItemRowPanel model;

    ItemConfirmAction(ItemRowPanel model){
        this.model = model;
    }

    @Override
    public String getTitle() {
        return this.model.purchaseText;
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        // With no item set, confirming does nothing.
        if(this.model.item != null) {
            this.model.listener.onItemSelected(this.model.item);
        }

    }
}
