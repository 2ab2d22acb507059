/*
 * Holds one shop tab: its name is taken from ItemShopManager by index, and its entries are sorted
 * by ascending offset y and wrapped as ItemEntry objects.
 */
package unnamed;

public class ItemTab {
   private String tabName;
   private int index;
   private ItemEntry[] items;

   public ItemTab(int index, Widget[] entries) {
      this.tabName = ItemShopManager.getInstance().getTabNames()[index];
      this.index = index;

      int i;
      int j;
      Widget swap;
      // Swaps whenever a later entry has a smaller offset y, reordering the given array in place.
      // For example, offsets 3, 1, 2 become 1, 3, 2 and then 1, 2, 3.
      for(i = 0; i < entries.length; ++i) {
         for(j = i; j < entries.length; ++j) {
            if(entries[i].getOffsetY() > entries[j].getOffsetY()) {
               swap = entries[i];
               entries[i] = entries[j];
               entries[j] = swap;
            }
         }
      }

      this.items = new ItemEntry[entries.length];

      for(i = 0; i < entries.length; ++i) {
         this.items[i] = new ItemEntry(entries[i]);
      }

   }

   public ItemEntry[] getItems() {
      return this.items;
   }

   public String getTabName() {
      return this.tabName;
   }
}
