/*
 * Confirm-dialog handler for one city in a city list. The dialog title is the owning city list
 * view's migrate message. Confirming shows a loading view and sends sendOp16 with the view's fief
 * id and the row index of the chosen city record.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.fief.view.CityListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class CityListConfirmHandler extends ConfirmDialogHandler
{
  public CityListConfirmHandler(CityListView view, GridLayout cityData)
  {
    this.owner = view;
    this.cityData = cityData;
  }

  @Override
  public String getTitle() {
    return CityListView.getMigrateMessage(this.owner);
  }

  @Override
  public void onConfirm(ConfirmDialogView view) {
    // The loading view is pushed before the request is sent, and CityListViewListener.handleA pops
    // whatever view is on top before it shows a result.
    this.owner.getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp16(CityListView.getFiefId(this.owner), this.cityData.getRowIndex());
  }

  final CityListView owner;
  final GridLayout cityData;
}
