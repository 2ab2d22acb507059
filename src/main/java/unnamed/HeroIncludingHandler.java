/*
 * Updates a HeroIncludingView from server replies. Each successful IndexedBonusResponse stores the
 * returned index, refreshes the state, replaces the bonuses and resets the bonus list, in that
 * order. handle does this without touching the view stack. onB and onC first remove the top view
 * and show the error text on failure. A GroupIndex event reloads the candidates from the context's
 * heroes.
 */
package unnamed;

import com.lorlevo.hero.view.HeroIncludingView;
import com.lorlevo.view.InfoDialogView;

public class HeroIncludingHandler extends GameListenerAdapter
{
  final HeroIncludingView view;

  public HeroIncludingHandler(HeroIncludingView view)
  {
    this.view = view;
  }

  @Override
  public void handle(IndexedBonusResponse response) {
    if (response.get_ok() == 1) {
      HeroIncludingView.setIndex(view, response.getIndex());
      HeroIncludingView.updateState(view);
      HeroIncludingView.setBonuses(view, response.getBonuses());
      HeroIncludingView.getBonusList(view).resetIndex();
    }
  }

  @Override
  public void handle(GroupIndex event) {
    HeroIncludingView.setCandidates(view, HeroIncludingView.getContext(view).getHeroes());
  }

  @Override
  public void onB(IndexedBonusResponse response) {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      HeroIncludingView.setIndex(view, response.getIndex());
      HeroIncludingView.updateState(view);
      HeroIncludingView.setBonuses(view, response.getBonuses());
      HeroIncludingView.getBonusList(view).resetIndex();
      // After a success the HeroIncludingView itself is also closed if it is now on top, before
      // the success dialog is pushed.
      if ((view.getManager().top() instanceof HeroIncludingView)) {
        view.getManager().pop(view.getManager().top());
      }
      // ${name} is filled with the hero that HeroIncludingConfirm recorded.
      String str = TextUtil.replaceAll(HeroIncludingView.getSuccessText(view), "${name}", HeroIncludingView.getSelectedHero(view).getName());
      view.getManager().push(new InfoDialogView(str));
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void onC(IndexedBonusResponse response) {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      HeroIncludingView.setIndex(view, response.getIndex());
      HeroIncludingView.updateState(view);
      HeroIncludingView.setBonuses(view, response.getBonuses());
      HeroIncludingView.getBonusList(view).resetIndex();
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }
}
