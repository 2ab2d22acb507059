/*
 * Confirm handler for a HeroIncludingView choice whose title is the text it was built with. On
 * confirm it shows a loading view and sends op 32 with the context's rank and the slot of the
 * candidate at the stored index.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroIncludingView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class HeroIncludingConfirm extends ConfirmDialogHandler
{
  final HeroIncludingView view;
  final String title;
  final int index;

  public HeroIncludingConfirm(HeroIncludingView view, String title, int index)
  {
    this.view = view;
    this.title = title;
    this.index = index;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void onConfirm(ConfirmDialogView dialog) {
    view.getManager().push(new LoadingView());
    // The recorded hero is the one HeroIncludingHandler.onB later names in its success text.
    HeroIncludingView.setSelectedHero(view, HeroIncludingView.getCandidates(view)[index]);
    GameMIDlet.getDataStore().getClient().sendOp32(HeroIncludingView.getContext(view).getStats().getRank(), HeroIncludingView.getCandidates(view)[index].getSlot());
  }
}
