/*
 * Handles the shop reply that arrives through onAi: it pops the top screen, then shows either the
 * view's success text or the server's error message in an info dialog.
 */
package unnamed;

import com.lorlevo.item.view.ItemShopView;
import com.lorlevo.view.InfoDialogView;

public class ItemShopResponseHandler extends GameListenerAdapter {

    final ItemShopView view;

    public ItemShopResponseHandler(ItemShopView view){
        this.view = view;
    }

    @Override
    public void onAi(EmptyResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        // Only an ok value of exactly 1 counts as success; any other value shows the error
        // message.
        if(response.get_ok() == 1) {
            this.view.getManager().push(new InfoDialogView(ItemShopView.getSuccessText(this.view)));
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
