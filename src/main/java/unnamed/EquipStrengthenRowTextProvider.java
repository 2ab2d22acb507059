/*
 * Gives an EquipStrengthenRowView's strengthenText to the text component with the matching name,
 * and an empty string to any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class EquipStrengthenRowTextProvider
  implements TextProvider
{
  EquipStrengthenRowTextProvider(EquipStrengthenRowView item)
  {
    this.owner = item;
  }

  @Override
  public String getText(TextComponent component) {
    return component.getName().equals("佩戴将领") ? this.owner.strengthenText : "";
  }

  final EquipStrengthenRowView owner;
}
