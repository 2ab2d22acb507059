/*
 * Fills "城池数" with the record's status converted to a string and "国王名" with its publisher; any
 * other component gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationUnionRowTextProvider implements TextProvider {
   final NationUnionRow owner;

   NationUnionRowTextProvider(NationUnionRow owner) {
      this.owner = owner;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals("城池数") ? String.valueOf(this.owner.nation.getStatus()) : (component.getName().equals("国王名") ? this.owner.nation.getPublisher() : "");
   }
}
