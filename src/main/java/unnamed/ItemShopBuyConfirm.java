/*
 * Confirm handler for buying from the item shop: the dialog title is the view's message, and
 * confirming sends op43 and replaces the dialog and its owning view with a loading screen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemShopBuyView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class ItemShopBuyConfirm extends ConfirmDialogHandler {

    final ItemShopBuyView view;

    public ItemShopBuyConfirm(ItemShopBuyView view){
        this.view = view;
    }

    @Override
    public String getTitle() {
        return ItemShopBuyView.getMessage(this.view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        // Sends the shop item's getHeight value and the selected count narrowed to int.
        GameMIDlet.getDataStore().getClient().sendOp43(ItemShopBuyView.getShopItem(this.view).getItem().getHeight(), (int)ItemShopBuyView.getSelectedCount(this.view));
        // The dialog is popped before its owner view, and the loading screen is pushed last so it
        // ends up on top.
        this.view.getManager().pop(dialog);
        this.view.getManager().pop(ItemShopBuyView.getOwnerView(this.view));
        this.view.getManager().push(new LoadingView());
    }
}
