/*
 * Returns the view's current rank, name or merit string for the components named by rankKey, "名称"
 * and "军功", and an empty string for any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PrestigeRankTextProvider implements TextProvider {
   final PrestigeRankView owner;

   PrestigeRankTextProvider(PrestigeRankView owner) {
      this.owner = owner;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals(this.owner.rankKey) ? this.owner.rankValue : (component.getName().equals("名称") ? this.owner.nameValue : (component.getName().equals("军功") ? this.owner.meritValue : ""));
   }
}
