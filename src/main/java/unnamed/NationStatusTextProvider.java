/*
 * Gives the panel's statusMessage to the component named by its statusInfoName, and an empty
 * string to any other text component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationStatusTextProvider implements TextProvider {
   final NationStatusPanel owner;

   NationStatusTextProvider(NationStatusPanel owner) {
      this.owner = owner;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals(this.owner.statusInfoName) ? this.owner.statusMessage : "";
   }
}
