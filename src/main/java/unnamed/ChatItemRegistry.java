/*
 * Lazily creates one registry whose constructor runs TileLinkLoader to fill the items table.
 * getItem looks an entry up by its id as a string and returns null for ids never loaded.
 */
package unnamed;

import java.util.Hashtable;

public class ChatItemRegistry {
   private static ChatItemRegistry instance;
   Hashtable items = new Hashtable();

   public static ChatItemRegistry getInstance() {
      if(instance == null) {
         instance = new ChatItemRegistry();
      }

      return instance;
   }

   private ChatItemRegistry() {
      new TileLinkLoader(new ChatItemRegistryListener(this)).loadTileLinks();
   }

   public HeroInfo getItem(int itemId) {
      return (HeroInfo)this.items.get(String.valueOf(itemId));
   }
}
