/*
 * Supplies text to the grid panel's labels by component name: the name component gets the item
 * name, the count component the count (3 becomes "3"), and any other component the default text.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ItemGridTextProvider implements TextProvider {
   final ItemGridPanel panel;

   ItemGridTextProvider(ItemGridPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals(this.panel.nameKey)?this.panel.itemName:(component.getName().equals(this.panel.countKey)?String.valueOf(this.panel.count):this.panel.defaultText);
   }
}
