/*
 * Supplies a city row's text to a text component, chosen by the name of the component that asks
 * for it.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class CityRowTextProvider
  implements TextProvider
{
  CityRowTextProvider(CityRowView item)
  {
    this.owner = item;
  }

  @Override
  public String getText(TextComponent component) {
    // Checks the name against the four label keys that CityRowView binds to this provider; any
    // other name yields null.
    return component.getName().equals("地名") ? this.owner.getCityName() : component.getName().equals("生产类型") ? this.owner.getProductionType() : component.getName().equals("生产数量") ? this.owner.getBonusText() : component.getName().equals("封地数") ? this.owner.getCityCountText() : null;
  }

  final CityRowView owner;
}
