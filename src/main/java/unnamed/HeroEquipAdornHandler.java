/*
 * Keeps the adorn view's slot map in step with equipment and hero events, refreshing the slots
 * after each change it makes. The map is keyed by the equipment slot number as a string.
 */
package unnamed;

import com.lorlevo.hero.view.HeroEquipAdornView;

public class HeroEquipAdornHandler extends GameListenerAdapter
{
  final HeroEquipAdornView view;

  public HeroEquipAdornHandler(HeroEquipAdornView paramHeroEquipAdornView)
  {
    this.view = paramHeroEquipAdornView;
  }

  @Override
  public void handle(RecipeAmount paramRecipeAmount)
  {
    // Only amount 2 events are handled; any other amount is ignored.
    if (paramRecipeAmount.getAmount() == 2)
    {
      EquipEntry localEquipEntry = EquipManager.getInstance().getEquipMapping(paramRecipeAmount.getRecipe().getNickname());
      // Session count 0 removes the slot's panel. A non-zero count builds and loads a new panel
      // and puts it under the slot, replacing any panel already there.
      if (paramRecipeAmount.getRecipe().getSessionCount() == 0)
      {
        HeroGearRowPanel localHeroGearRowPanel = (HeroGearRowPanel)HeroEquipAdornView.getSlotViews(this.view).get(String.valueOf(localEquipEntry.getData().getSlot()));
        // Removes the panel only if it shows the same item, matched by age, so clearing a
        // different item leaves the current panel in place.
        if ((localHeroGearRowPanel != null) && (localHeroGearRowPanel.getEquip().getAge() == paramRecipeAmount.getRecipe().getAge()))
          HeroEquipAdornView.getSlotViews(this.view).remove(String.valueOf(localEquipEntry.getData().getSlot()));
      } else {
        HeroGearRowPanel localHeroGearRowPanel2 = new HeroGearRowPanel(paramRecipeAmount.getRecipe());
        localHeroGearRowPanel2.loadPanel(HeroEquipAdornView.getRenderTableOf(this.view), HeroEquipAdornView.getBaseView(this.view));
        HeroEquipAdornView.getSlotViews(this.view).put(String.valueOf(localEquipEntry.getData().getSlot()), localHeroGearRowPanel2);
      }HeroEquipAdornView.refreshSlots(this.view);
    }
  }

  @Override
  public void handle(GroupIndex paramGroupIndex)
  {
    // Hero events for other slots are ignored; a matching event replaces the stored hero before
    // the slots are refreshed.
    if (paramGroupIndex.getGroup().getSlot() == HeroEquipAdornView.getHeroOf(this.view).getSlot())
    {
      HeroEquipAdornView.setHero(this.view, paramGroupIndex.getGroup());
      HeroEquipAdornView.refreshSlots(this.view);
    }
  }
}
