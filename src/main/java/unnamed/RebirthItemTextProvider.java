/*
 * Supplies label text for the rebirth item row, chosen by component name: the item name, the price
 * text, or the owned-count text for both ownership labels. An unknown name or a null selected item
 * gives an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RebirthItemTextProvider implements TextProvider {
   final RebirthItemView panel;

   RebirthItemTextProvider(RebirthItemView panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent textComponent) {
      if (textComponent.getName().equals("名称")) {
         return this.panel.selectedItem != null ? this.panel.selectedItem.getName() : "";
      } else if (textComponent.getName().equals("价格")) {
         return this.panel.selectedItem != null ? this.panel.priceText : "";
      } else {
         return textComponent.getName().equals("道具充足") || textComponent.getName().equals("道具欠缺") ? (this.panel.selectedItem != null ? this.panel.ownedCountText : "") : "";
      }
   }
}
