/*
 * Gives a gear row's 名称 and 等级 labels the row's name and level strings, reading the fields again
 * on every call.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroGearRowTextProvider
  implements TextProvider
{
  final HeroGearRowPanel gear;

  HeroGearRowTextProvider(HeroGearRowPanel paramHeroGearRowPanel)
  {
    this.gear = paramHeroGearRowPanel;
  }

  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Any other label name gets null.
    String str = null;
    if (paramTextComponent.getName().equals("名称")) {
      str = this.gear.name;
    }
    else if (paramTextComponent.getName().equals("等级")) {
      str = this.gear.level;
    }
    return str;
  }
}
