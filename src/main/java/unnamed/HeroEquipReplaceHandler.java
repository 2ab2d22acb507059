/*
 * Keeps an equipment replace view in step with equipment events and handles two empty replies. An
 * event whose session count equals the hero's slot becomes the hero's equip and its row leaves the
 * list. A count of 0 clears the equip if it is that item and appends a new row for it. Both
 * replies pop the top view and show the server error only on failure.
 */
package unnamed;

import com.lorlevo.hero.view.HeroEquipReplaceView;
import com.lorlevo.view.InfoDialogView;

public class HeroEquipReplaceHandler extends GameListenerAdapter
{
  final HeroEquipReplaceView view;

  public HeroEquipReplaceHandler(HeroEquipReplaceView paramHeroEquipReplaceView)
  {
    this.view = paramHeroEquipReplaceView;
  }

  @Override
  public void handle(RecipeAmount paramRecipeAmount)
  {
    // Only amount 2 events are handled.
    if (paramRecipeAmount.getAmount() == 2)
    {
      if (paramRecipeAmount.getRecipe().getSessionCount() == HeroEquipReplaceView.getHero(this.view).getSlot())
      {
        HeroEquipReplaceView.setEquip(this.view, paramRecipeAmount.getRecipe());
        // Removes the first row whose item has the same age; the break stops after one removal.
        for (int i = 0; i < HeroEquipReplaceView.getItems(this.view).size(); i++)
          if (((HeroEquipRowPanel)HeroEquipReplaceView.getItems(this.view).elementAt(i)).getGear().getAge() == paramRecipeAmount.getRecipe().getAge())
          {
            HeroEquipReplaceView.getItems(this.view).removeElementAt(i);
            break;
          }
      }
      else if (paramRecipeAmount.getRecipe().getSessionCount() == 0)
      {
        // The equip may be null; it is cleared only when it is the same item, matched by age.
        if ((HeroEquipReplaceView.getEquip(this.view) != null) && (HeroEquipReplaceView.getEquip(this.view).getAge() == paramRecipeAmount.getRecipe().getAge()))
          HeroEquipReplaceView.setEquip(this.view, null);

        // The new row is loaded at the list's content width before it is appended at the end.
        HeroEquipRowPanel localHeroEquipRowPanel = new HeroEquipRowPanel((HeroEquipReplaceView)HeroEquipReplaceView.getView(this.view), HeroEquipReplaceView.getHero(this.view), paramRecipeAmount.getRecipe());
        localHeroEquipRowPanel.loadPanel(HeroEquipReplaceView.getList(this.view).getContentWidth(), HeroEquipReplaceView.getResources(this.view), HeroEquipReplaceView.getSelf(this.view));
        HeroEquipReplaceView.getItems(this.view).addElement(localHeroEquipRowPanel);
      }

      // Runs for every amount 2 event, even when neither branch matched.
      HeroEquipReplaceView.refreshLevel(this.view);
    }
  }

  @Override
  public void onX(EmptyResponse paramEmptyResponse)
  {
    // Pops the top view in both outcomes; success shows nothing further.
    this.view.getManager().pop(this.view.getManager().top());
    if (paramEmptyResponse.get_ok() != 1)
      this.view.getManager().push(new InfoDialogView(paramEmptyResponse.get_errorMsg()));
  }

  @Override
  public void onY(EmptyResponse paramEmptyResponse)
  {
    // Same handling as the other reply: pop, then an error dialog only on failure.
    this.view.getManager().pop(this.view.getManager().top());
    if (paramEmptyResponse.get_ok() != 1)
      this.view.getManager().push(new InfoDialogView(paramEmptyResponse.get_errorMsg()));
  }
}
