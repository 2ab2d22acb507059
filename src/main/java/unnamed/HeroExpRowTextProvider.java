/*
 * Returns an experience row's label text: the filled multiple text for the multiple key, and the
 * grid position's row number as text for the gold key.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroExpRowTextProvider
  implements TextProvider
{
  final HeroExpRowPanel row;

  HeroExpRowTextProvider(HeroExpRowPanel paramHeroExpRowPanel)
  {
    this.row = paramHeroExpRowPanel;
  }

  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Unlike the other row providers, an unknown label name gets an empty string, not null.
    String str = "";
    if (paramTextComponent.getName().equals(this.row.multipleKey)) {
      str = this.row.multipleText;
    }
    else if (paramTextComponent.getName().equals(this.row.goldKey)) {
      str = String.valueOf(this.row.hero.getRow());
    }
    return str;
  }
}
