/*
 * Reacts to server replies for a city list view. On the empty response handled by handleA it
 * removes the top view. On success it then opens the field view of the building BarracksManager
 * has selected, with a confirmation dialog above it; otherwise it shows the server's error
 * message.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.fief.view.CityListView;
import com.lorlevo.view.InfoDialogView;

public class CityListViewListener extends GameListenerAdapter
{
  public CityListViewListener(CityListView view)
  {
    this.view = view;
  }

  @Override
  public void handleA(EmptyResponse response) {
    // Removes whatever view is on top without checking its type.
    this.view.getManager().pop(this.view.getManager().top());
    if (response.get_ok() == 1) {
      // The field view is pushed first so that the info dialog pushed next sits above it.
      this.view.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())));
      this.view.getManager().push(new InfoDialogView(CityListView.getConfirmMessage(this.view)));
    } else {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handle(TileListResponse response) {
  }

  final CityListView view;
}
