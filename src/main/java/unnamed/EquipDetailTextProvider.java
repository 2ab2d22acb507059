/*
 * Gives an EquipDetailView's equipment name or level text to text components, chosen by component
 * name, and an empty string for any other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class EquipDetailTextProvider
  implements TextProvider
{
  EquipDetailTextProvider(EquipDetailView item)
  {
    this.owner = item;
  }

  @Override
  public String getText(TextComponent component) {
    return component.getName().equals("装备名称") ? this.owner.equipName : component.getName().equals("装备等级") ? this.owner.levelText : "";
  }

  final EquipDetailView owner;
}
