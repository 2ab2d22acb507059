/*
 * Reacts to replies for a production list view. A detail update replaces the view's produce data
 * when it belongs to the same building and cursor. Two acknowledgement replies each pop the top
 * screen, then fall back to the barracks list once the queue is empty, or show the error in a
 * dialog.
 */
package unnamed;

import com.lorlevo.barracks.view.BarracksListView;
import com.lorlevo.barracks.view.BarracksProduceListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class BarracksProduceResponseHandler extends GameListenerAdapter
{
  final BarracksProduceListView view;

  public BarracksProduceResponseHandler(BarracksProduceListView view)
  {
    this.view = view;
  }

  @Override
  public void handle(KindDetail r) {
    // Updates for another building slot or another cursor are ignored, so a stale page never
    // overwrites the current one.
    if ((r.getKind() == BarracksProduceListView.getBuilding(this.view).getSlotIndex()) && (r.getDetail().getCursor() == BarracksProduceListView.getProduceData(this.view).getCursor()))
    {
      BarracksProduceListView.setProduceData(this.view, r.getDetail());
      // An empty queue switches to the barracks list. While a loading screen is on top nothing
      // changes, so the pop can't remove it.
      if (BarracksProduceListView.getProduceData(this.view).getEntries().length > 0) {
        BarracksProduceListView.refreshView(this.view);
      } else if (!(this.view.getManager().top() instanceof LoadingView))
      {
        this.view.getManager().pop(this.view.getManager().top());
        this.view.getManager().push(new BarracksListView(BarracksProduceListView.getBuilding(this.view)));
      }
    }
  }

  @Override
  public void onAS(EmptyResponse r) {
    // The first pop happens before the result is checked. A second pop, on an empty queue,
    // replaces the list view itself.
    this.view.getManager().pop(this.view.getManager().top());
    if (r.get_ok() == 1) {
      if (BarracksProduceListView.getProduceData(this.view).getEntries().length == 0) {
        this.view.getManager().pop(this.view.getManager().top());
        this.view.getManager().push(new BarracksListView(BarracksProduceListView.getBuilding(this.view)));
      }
    }
    else this.view.getManager().push(new InfoDialogView(r.get_errorMsg()));
  }

  @Override
  public void onAY(EmptyResponse r)
  {
    this.view.getManager().pop(this.view.getManager().top());
    if (r.get_ok() == 1) {
      if (BarracksProduceListView.getProduceData(this.view).getEntries().length == 0) {
        this.view.getManager().pop(this.view.getManager().top());
        this.view.getManager().push(new BarracksListView(BarracksProduceListView.getBuilding(this.view)));
      }
      // After success the result dialog is always pushed, on top of the barracks list when the
      // queue emptied.
      this.view.getManager().push(new InfoDialogView(BarracksProduceListView.getResultMessage(this.view)));
    } else {
      this.view.getManager().push(new InfoDialogView(r.get_errorMsg()));
    }
  }
}
