/*
 * Supplies the text for an equipment row's labels by component name. It reads the row's name and
 * level fields, and takes the required level from the gear definition.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroEquipRowTextProvider
  implements TextProvider
{
  final HeroEquipRowPanel row;
  final EquipEntry gearDef;

  HeroEquipRowTextProvider(HeroEquipRowPanel paramHeroEquipRowPanel, EquipEntry paramEquipEntry)
  {
    this.row = paramHeroEquipRowPanel;
    this.gearDef = paramEquipEntry;
  }

  @Override
  public String getText(TextComponent paramTextComponent)
  {
    String str = null;
    // Both the 名称 and 未能装备 labels show the item name; the row hides one of them.
    if ((paramTextComponent.getName().equals("名称")) || (paramTextComponent.getName().equals("未能装备")))
    {
      str = this.row.name;
    }
    else if (paramTextComponent.getName().equals("等级")) {
      str = this.row.level;
    }
    else if (paramTextComponent.getName().equals("需求等级"))
    {
      str = String.valueOf(this.gearDef.getData().getLevel());
    }

    // Any other label name gets null.
    return str;
  }
}
