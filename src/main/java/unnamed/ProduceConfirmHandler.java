/*
 * Confirm-dialog handler for a production entry. Its title is the view's cancel prompt. Confirming
 * shows a loading screen and then sends op86 with the building's slot index, its info speed and
 * the troop id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.barracks.view.BarracksProduceListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class ProduceConfirmHandler extends ConfirmDialogHandler
{
  final BarracksProduceListView view;
  final int troopId;

  public ProduceConfirmHandler(BarracksProduceListView view, int troopId)
  {
    this.view = view;
    this.troopId = troopId;
  }

  @Override
  public String getTitle() {
    return BarracksProduceListView.getCancelPrompt(this.view);
  }

  @Override
  public void onConfirm(ConfirmDialogView view) {
    // The loading screen goes up before the request is sent, so it covers the view before any
    // reply can arrive.
    this.view.getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp86(BarracksProduceListView.getBuilding(this.view).getSlotIndex(), BarracksProduceListView.getBuilding(this.view).getBuildingInfo().getSpeed(), this.troopId);
  }
}
