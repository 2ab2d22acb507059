/*
 * Handles replies for the fief removal list view. A successful empty response opens the field view
 * of the selected building with a success dialog above it. A successful tile list is stored on the
 * view and opened as a RemoveCityListView built from the fief id, the stored tiles and the view's
 * UI properties. Both handlers pop the top view first and show the server's error on failure.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.fief.view.FiefRemoveItemListView;
import com.lorlevo.fief.view.RemoveCityListView;
import com.lorlevo.view.InfoDialogView;

public class FiefRemoveItemListViewListener extends GameListenerAdapter
{
  public FiefRemoveItemListViewListener(FiefRemoveItemListView view)
  {
    this.view = view;
  }

  @Override
  public void handleF(EmptyResponse response) {
    this.view.getManager().pop(this.view.getManager().top());
    if (response.get_ok() == 1) {
      this.view.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())));
      this.view.getManager().push(new InfoDialogView(FiefRemoveItemListView.getMoveCityPoolSuccessMsg(this.view)));
    } else {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handle(TileListResponse response) {
    this.view.getManager().pop(this.view.getManager().top());
    if (response.get_ok() == 1) {
      // The tiles are stored before the new view is built, so that getItems returns them for its
      // constructor.
      FiefRemoveItemListView.setItems(this.view, response.getTiles());
      this.view.getManager().push(new RemoveCityListView(FiefRemoveItemListView.getFiefId(this.view), FiefRemoveItemListView.getItems(this.view), FiefRemoveItemListView.getUiProperties(this.view)));
    }
    else
    {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  final FiefRemoveItemListView view;
}
