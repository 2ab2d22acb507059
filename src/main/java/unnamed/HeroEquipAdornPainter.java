/*
 * Draws an adorn view button by painting the gear panel held for that button's slot. It maps the
 * component's name to slot 1 to 5 by comparing it with the view's five slot labels, then paints
 * the panel stored under that number, passing the selected flag through.
 */
package unnamed;

import com.lorlevo.hero.view.HeroEquipAdornView;
import com.brinefen.component.ButtonComponent;

public class HeroEquipAdornPainter
  implements ButtonLabelProvider
{
  final HeroEquipAdornView view;

  public HeroEquipAdornPainter(HeroEquipAdornView paramHeroEquipAdornView)
  {
    this.view = paramHeroEquipAdornView;
  }

  @Override
  public String getLabel(ButtonComponent paramButtonComponent)
  {
    // Returns null for every button, so this painter supplies no label text.
    return null;
  }

  @Override
  public void render(UiComponent paramUiComponent, boolean paramBoolean, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Stays -1 when the name matches none of the five labels, and a slot with no panel in the map
    // draws nothing.
    int i = -1;
    if (HeroEquipAdornView.getSlot1Label(this.view).equals(paramUiComponent.getName())) {
      i = 1;
    }
    else if (HeroEquipAdornView.getSlot2Label(this.view).equals(paramUiComponent.getName())) {
      i = 2;
    }
    else if (HeroEquipAdornView.getSlot3Label(this.view).equals(paramUiComponent.getName())) {
      i = 3;
    }
    else if (HeroEquipAdornView.getSlot4Label(this.view).equals(paramUiComponent.getName())) {
      i = 4;
    }
    else if (HeroEquipAdornView.getSlot5Label(this.view).equals(paramUiComponent.getName())) {
      i = 5;
    }

    // Keys are the slot number as a string, as the adorn handler stores them, e.g. slot 3 looks up
    // "3".
    if (HeroEquipAdornView.getSlotViews(this.view).containsKey(String.valueOf(i)))
      ((HeroGearRowPanel)HeroEquipAdornView.getSlotViews(this.view).get(String.valueOf(i))).paint(paramGraphics, paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean);
  }
}
