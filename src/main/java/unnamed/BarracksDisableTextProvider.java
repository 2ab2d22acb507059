/*
 * Returns the fixed hint text for the component named 提示 and null for any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BarracksDisableTextProvider
  implements TextProvider
{
  final BarracksDisableRow owner;
  final String text;

  BarracksDisableTextProvider(BarracksDisableRow owner, String text)
  {
    this.owner = owner;
    this.text = text;
  }

  @Override
  public String getText(TextComponent component) {
    return component.getName().equals("提示") ? this.text : null;
  }
}
