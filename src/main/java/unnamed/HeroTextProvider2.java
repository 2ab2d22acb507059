/*
 * Text source for a HeroFamousPanel row: it maps each component name to one of the panel's string
 * fields, which hold the values from the panel's last show call.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroTextProvider2
  implements TextProvider
{
  final HeroFamousPanel panel;

  HeroTextProvider2(HeroFamousPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public String getText(TextComponent component) {
    if ("势力".equals(component.getName()))
      return panel.heroName;
    // All five quality-tier labels return the same title; which one appears is decided by the
    // panel's visibility settings.
    if (("将领_白".equals(component.getName())) || ("将领_绿".equals(component.getName())) || ("将领_蓝".equals(component.getName())) || ("将领_紫".equals(component.getName())) || ("将领_金".equals(component.getName())))
    {
      return panel.heroTitle;
    }
    if ("等级".equals(component.getName()))
      return panel.level; if ("成长".equals(component.getName()))
      return panel.growth;
    if ("统率".equals(component.getName()))
      return panel.rate;
    if ("武力".equals(component.getName()))
      return panel.strength;
    if ("智力".equals(component.getName()))
      return panel.wisdom;
    if ("玩家".equals(component.getName())) {
      return panel.owner;
    }
    // Any unknown component name gets an empty string.
    return "";
  }
}
