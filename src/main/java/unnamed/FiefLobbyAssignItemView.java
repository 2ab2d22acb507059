/*
 * Item list opened from a fief lobby. Choosing an item closes the list, shows a loading view and
 * sends sendOp9 with the lobby's fief id and the item id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.fief.view.FiefLobbyView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class FiefLobbyAssignItemView extends ItemListView
{
  public FiefLobbyAssignItemView(FiefLobbyView view, ItemData[] items)
  {
    super(items);
    this.view = view;
  }

  @Override
  public void onItemSelected(ItemData item) {
    getManager().pop(this);
    getManager().push(new LoadingView());
    // The item id string is parsed as a decimal int, and a non-numeric id throws
    // NumberFormatException.
    GameMIDlet.getDataStore().getClient().sendOp9(FiefLobbyView.getFiefId(this.view), Integer.parseInt(item.getId()));
  }

  final FiefLobbyView view;
}
