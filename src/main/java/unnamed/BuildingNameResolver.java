/*
 * Supplies the panel's current display name to the text component whose name matches the panel's
 * name key, and null to any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BuildingNameResolver implements TextProvider {
   final BuildingPanel owner;

   BuildingNameResolver(BuildingPanel owner) {
      this.owner = owner;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals(this.owner.nameKey)?this.owner.displayName:null;
   }
}
