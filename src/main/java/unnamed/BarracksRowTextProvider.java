/*
 * Shows the troop name in the component named by the row's type key and returns null for any other
 * component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BarracksRowTextProvider
  implements TextProvider
{
  final BarracksRow owner;

  BarracksRowTextProvider(BarracksRow owner)
  {
    this.owner = owner;
  }

  @Override
  public String getText(TextComponent component)
  {
    return component.getName().equals(this.owner.typeKey) ? this.owner.info.getName() : null;
  }
}
