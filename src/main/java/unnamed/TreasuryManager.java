/*
 * Tracks the items the player owns, keyed by id, and is kept current by a TreasuryHandler
 * registered on the first getInstance call. Other classes look an item up by id or ask for a list
 * filtered by type and sorted by sort order. The treasury tab names come from ui-item.properties.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TreasuryManager {
   private static TreasuryManager instance;
   Hashtable ownedItems;
   private GameListenerAdapter handler;
   private String[] treasuryTabNames;

   private TreasuryManager() {
      this.ownedItems = new Hashtable();
      this.handler = new TreasuryHandler(this);
      EventBroadcaster.getInstance().addHandler(this.handler);

      try {
         ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
         this.treasuryTabNames = TextUtil.split(config.getValue("\u5b9d\u5e93\u6807\u7b7e"), ",");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static TreasuryManager getInstance() {
      if(instance == null) {
         instance = new TreasuryManager();
      }

      return instance;
   }

   /**
    * Returns null when the id is not owned, which ItemRowPanel treats as an amount of zero.
    */
   public OwnedItem findOwnedItem(String id) {
      return (OwnedItem)this.ownedItems.get(id);
   }

   // Type 0 selects every owned item; the result is sorted by sort order.
   public Vector getSortedItems(int type) {
      Vector result = new Vector();
      Enumeration elements = this.ownedItems.elements();

      while(elements.hasMoreElements()) {
         OwnedItem owned = (OwnedItem)elements.nextElement();
         if(owned.getConfig().getType() == type || type == 0) {
            result.addElement(owned);
         }
      }

      // Each pass moves the largest sort order among positions 0 to last into last, then shrinks
      // last. For example, orders 3, 1, 2 become 2, 1, 3 after the first pass and 1, 2, 3 after
      // the second; equal orders are never swapped.
      int last = result.size() - 1;

      while(last > 0) {
         for(int j = 0; j < last; ++j) {
            // lastItem is re-read on each step, because a swap may have changed what sits at last.
            OwnedItem lastItem = (OwnedItem)result.elementAt(last);
            OwnedItem other = (OwnedItem)result.elementAt(j);
            if(other.getConfig().getSortOrder() > lastItem.getConfig().getSortOrder()) {
               result.setElementAt(other, last);
               result.setElementAt(lastItem, j);
            }
         }

         --last;
      }

      return result;
   }

   /**
    * Looks up the owned item stored under the id "binghun", giving null if there is none.
    */
   public OwnedItem getBinghunItem() {
      return this.findOwnedItem("binghun");
   }

   public String[] getTabNames() {
      return this.treasuryTabNames;
   }
}
