/*
 * Keeps the item shop catalogue, with entries indexed by item or general id and split into tabs
 * named from ui-item.properties. open shows the shop at once when tabs exist. Otherwise it sends a
 * request and pushes a loading view, and ItemShopHandler later calls rebuildTabs and replaces that
 * view with the shop. The handler is registered when the singleton is first created, and open sets
 * the screen it uses.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemShopView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class ItemShopManager {
   private static ItemShopManager instance;
   /**
    * Set by open; the handler pops and pushes views on it.
    */
   ScreenManager screen;
   /**
    * Null until the first rebuild, then one tab per configured tab name.
    */
   ItemTab[] tabs;
   private Hashtable itemsByName;
   private GameListenerAdapter handler;
   private ConfigFile uiProperties;
   private String[] tabNames;

   private ItemShopManager() {
      this.itemsByName = new Hashtable();
      this.handler = new ItemShopHandler(this);
      EventBroadcaster.getInstance().addHandler(this.handler);

      try {
         this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
         this.tabNames = TextUtil.split(this.uiProperties.getValue("\u5546\u57ce\u6807\u7b7e"), ",");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static ItemShopManager getInstance() {
      if(instance == null) {
         instance = new ItemShopManager();
      }

      return instance;
   }

   // Indexes the entries by item or general id and groups them into tabs by their tab index.
   void rebuildTabs(Widget[] entries) {
      Hashtable entriesByTab = new Hashtable();
      this.itemsByName.clear();
      for(int i = 0; i < entries.length; ++i) {
         String key = null;
         if(entries[i].getLabel() != null) {
            key = entries[i].getLabel();
         } else if(entries[i].getCaption() != null) {
            key = entries[i].getCaption();
         }

         this.itemsByName.put(key, entries[i]);
         // The tab index is each entry's offset x. With three tab names, an entry with offset 5
         // can still be found by id but lands in no tab.
         String tabKey = String.valueOf(entries[i].getOffsetX());
         Vector tabEntries;
         if(entriesByTab.containsKey(tabKey)) {
            tabEntries = (Vector)entriesByTab.get(tabKey);
         } else {
            tabEntries = new Vector();
            entriesByTab.put(tabKey, tabEntries);
         }

         tabEntries.addElement(entries[i]);
      }

      // Tabs without entries get an empty array, so every slot of tabs is filled.
      this.tabs = new ItemTab[this.tabNames.length];
      for(int tab = 0; tab < this.tabs.length; ++tab) {
         Vector tabEntries = (Vector)entriesByTab.get(String.valueOf(tab));
         Widget[] tabArray;
         if(tabEntries != null) {
            tabArray = new Widget[tabEntries.size()];
            tabEntries.copyInto(tabArray);
         } else {
            tabArray = new Widget[0];
         }

         this.tabs[tab] = new ItemTab(tab, tabArray);
      }

   }

   /**
    * Returns null for a name not present in the last rebuild.
    */
   public Widget findItem(String name) {
      return (Widget)this.itemsByName.get(name);
   }

   public void open(ScreenManager screen) {
      this.screen = screen;
      // A null tabs field means no rebuild has happened yet, so the list is requested and a
      // loading view is shown.
      if(this.tabs == null) {
         GameMIDlet.getDataStore().getClient().sendOp45();
         screen.push(new LoadingView());
      } else {
         screen.push(new ItemShopView(this.tabs));
      }
   }

   public String[] getTabNames() {
      return this.tabNames;
   }
}
