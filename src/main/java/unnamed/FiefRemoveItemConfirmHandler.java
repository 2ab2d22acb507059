/*
 * Confirm dialog whose title is the name passed in. Confirming shows a loading view and sends
 * sendOp20 with the fief id of the removal list view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.fief.view.FiefRemoveItemListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class FiefRemoveItemConfirmHandler extends ConfirmDialogHandler
{
  public FiefRemoveItemConfirmHandler(FiefRemoveItemListView view, String name)
  {
    this.view = view;
    this.name = name;
  }

  @Override
  public String getTitle() {
    return this.name;
  }

  @Override
  public void onConfirm(ConfirmDialogView view) {
    this.view.getManager().push(new LoadingView());
    // Only the fief id is sent; the name is used for the title and nothing else.
    GameMIDlet.getDataStore().getClient().sendOp20(FiefRemoveItemListView.getFiefId(this.view));
  }

  final FiefRemoveItemListView view;
  final String name;
}
