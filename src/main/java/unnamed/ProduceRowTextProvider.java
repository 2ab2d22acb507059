/*
 * Maps the row's type, count and time keys to its troop name, count and formatted time, and
 * returns null for any other component name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ProduceRowTextProvider
  implements TextProvider
{
  final ProduceRow owner;

  ProduceRowTextProvider(ProduceRow owner)
  {
    this.owner = owner;
  }

  @Override
  public String getText(TextComponent component) {
    return component.getName().equals(this.owner.typeKey) ? this.owner.troopName : component.getName().equals(this.owner.countKey) ? String.valueOf(this.owner.count) : component.getName().equals(this.owner.timeKey) ? this.owner.timeText : null;
  }
}
