/*
 * Pairs one owned item detail with its item definition, looked up by the detail's title at
 * construction; config is null if that id is unknown.
 */
package unnamed;

public class OwnedItem {
   private Detail item;
   private ItemData config;

   public OwnedItem(Detail item) {
      this.item = item;
      this.config = ItemCategoryManager.getInstance().getItem(item.getTitle());
   }

   public ItemData getConfig() {
      return this.config;
   }

   public Detail getItem() {
      return this.item;
   }
}
