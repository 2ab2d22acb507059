/*
 * Wraps one shop entry and resolves what it refers to. An entry with a label is looked up as an
 * item, otherwise an entry with a caption is looked up as an equip mapping.
 */
package unnamed;

public class ItemEntry {
   private Widget item;
   private ItemData config;
   private EquipEntry general;

   public ItemEntry(Widget item) {
      this.item = item;
      // The label wins when both are set. With neither set, config and general both stay null, as
      // they also do when a lookup finds nothing.
      if(item.getLabel() != null) {
         this.config = ItemCategoryManager.getInstance().getItem(item.getLabel());
      } else if(item.getCaption() != null) {
         this.general = EquipManager.getInstance().getEquipMapping(item.getCaption());
      }

   }

   public Widget getItem() {
      return this.item;
   }

   public ItemData getConfig() {
      return this.config;
   }

   public EquipEntry getGeneral() {
      return this.general;
   }
}
