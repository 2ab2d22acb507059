/*
 * Handles the server's reply to a position change made from a hero adjust view. On success it
 * reorders the selected barracks' units, pops views back past the adjust view and any hero manage
 * view, then reopens the hero view for that building. On failure it shows the server's error in a
 * dialog.
 */
package unnamed;

import com.lorlevo.hero.view.HeroAdjustPositionView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.view.InfoDialogView;

public class HeroAdjustPositionListener extends GameListenerAdapter
{
  final HeroAdjustPositionView view;

  public HeroAdjustPositionListener(HeroAdjustPositionView paramHeroAdjustPositionView)
  {
    this.view = paramHeroAdjustPositionView;
  }

  @Override
  public void handleV(EmptyResponse paramEmptyResponse){
    // Pops the top view in both outcomes, before the ok flag is checked.
    this.view.getManager().pop(this.view.getManager().top());
    if (paramEmptyResponse.get_ok() == 1)
    {
      // The reorder runs only when the selected id string is neither null nor empty, so an empty
      // selection leaves the unit order unchanged.
      if ((HeroAdjustPositionView.getSelectedIds(this.view) != null) && (!"".equals(HeroAdjustPositionView.getSelectedIds(this.view))))
      BarracksManager.getInstance().reorderUnits(BarracksManager.getInstance().getSelectedId(), HeroAdjustPositionView.getSelectedIds(this.view));
      this.view.getManager().pop(this.view.getManager().top());
      // After the second pop, a HeroManageView left on top is popped too, so the reopened hero
      // view does not sit above it.
      if ((this.view.getManager().top() instanceof HeroManageView))
        this.view.getManager().pop(this.view.getManager().top());

      GameState localGameState = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
      // The building is looked up by the same selected id used for the reorder, and the view opens
      // with 0 as the last argument.
      HeroViewRouter.getInstance().open(localGameState, this.view.getManager(), 0);
    }
    else {
      this.view.getManager().push(new InfoDialogView(paramEmptyResponse.get_errorMsg()));
    }
  }
}
