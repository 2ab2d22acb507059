/*
 * Gives the row's prebuilt message to the component whose name equals the row's info key, and an
 * empty string to any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ArenaRecordTextProvider
  implements TextProvider
{
  final ArenaRecordRow owner;

  ArenaRecordTextProvider(ArenaRecordRow owner)
  {
    this.owner = owner;
  }

  @Override
  public String getText(TextComponent component) {
    return component.getName().equals(this.owner.infoKey) ? this.owner.message : "";
  }
}
