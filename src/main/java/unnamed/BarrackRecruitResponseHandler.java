/*
 * Handles the recruit reply for a recruit view. The top screen is popped first. A successful reply
 * unwinds to the barracks list and swaps it for a production list of the same building. An error
 * reply shows the server message in a dialog.
 */
package unnamed;

import com.lorlevo.barracks.view.BarrackRecruitView;
import com.lorlevo.barracks.view.BarracksListView;
import com.lorlevo.barracks.view.BarracksProduceListView;
import com.lorlevo.view.InfoDialogView;

public class BarrackRecruitResponseHandler extends GameListenerAdapter
{
  final BarrackRecruitView view;

  public BarrackRecruitResponseHandler(BarrackRecruitView view)
  {
    this.view = view;
  }

  @Override
  public void onAX(EmptyResponse r)
  {
    this.view.getManager().pop(this.view.getManager().top());
    if (r.get_ok() == 1) {
      this.view.getManager().backTo(BarracksListView.class);
      this.view.getManager().pop(this.view.getManager().top());

      // The entry is taken before the building info is refreshed below, keyed by slot index and
      // the current info's speed.
      Animation baseView = BarracksManager.getInstance().getBuildingEntry(BarrackRecruitView.getBuilding(this.view).getSlotIndex(), BarrackRecruitView.getBuilding(this.view).getBuildingInfo().getSpeed());

      GameState b = BarracksManager.getInstance().getBuildingById(BarrackRecruitView.getBuilding(this.view).getSlotIndex());

      // Searches the building's fresh units for the one whose speed matches and stores it as the
      // building info. With no match, the old info stays.
      for (int i = 0; i < b.getUnits().length; i++) {
        if (b.getUnits()[i].getSpeed() == BarrackRecruitView.getBuilding(this.view).getBuildingInfo().getSpeed()) {
          BarrackRecruitView.getBuilding(this.view).setBuildingInfo(b.getUnits()[i]);
          break;
        }
      }
      this.view.getManager().push(new BarracksProduceListView(BarrackRecruitView.getBuilding(this.view), baseView));
    } else {
      this.view.getManager().push(new InfoDialogView(r.get_errorMsg()));
    }
  }
}
