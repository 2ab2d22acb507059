/*
 * Supplies the text of the field named "功能" from the selected item's description. Any other field,
 * or no selected item, gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class RebirthItemInputProvider implements TextFieldProvider {
   final RebirthItemView panel;

   RebirthItemInputProvider(RebirthItemView panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextFieldComponent textField) {
      return textField.getName().equals("功能") ? (this.panel.selectedItem != null ? this.panel.selectedItem.getDescription() : "") : "";
   }
}
