/*
 * Supplies an idle row's labels: the count label reads the data source's height as text on every
 * call, and the unit label reads the stored unit name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroIdleRowTextProvider
  implements TextProvider
{
  final HeroIdleRowPanel panel;

  HeroIdleRowTextProvider(HeroIdleRowPanel paramHeroIdleRowPanel)
  {
    this.panel = paramHeroIdleRowPanel;
  }

  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Any other label name gets null.
    String str = null;
    if (paramTextComponent.getName().equals("数量"))
      str = String.valueOf(panel.dataSource.getHeight());
    else if (paramTextComponent.getName().equals("兵种"))
      str = this.panel.unitName;

    return str;
  }
}
