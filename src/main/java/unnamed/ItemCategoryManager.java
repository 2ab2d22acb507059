/*
 * Holds the item definitions sent in account records and groups them into fixed categories. When
 * the registered handler passes a qualifying response to updateItems, each record becomes an
 * ItemData with its icon, keyed by id. Each category array is then rebuilt from a comma-separated
 * id list read from ItemNames. Other classes look an item up by id through getItem, or read a
 * whole category through its getter. The singleton is created lazily, and its constructor attaches
 * the handler, so the handler is attached only when the first getInstance call runs.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class ItemCategoryManager {
   private static ItemCategoryManager instance;
   /**
    * Category arrays stay null until the first update that carries effects. Each keeps the order
    * of its id list and may hold null where an id was not in itemsById.
    */
   private ItemData[] speedUpItems;
   private ItemData[] territoryItems;
   private ItemData[] advancedTerritoryItems;
   private ItemData[] generalRecruitItems;
   private ItemData[] advancedGeneralRecruitItems;
   private ItemData[] marchSpeedItems;
   private ItemData[] resetPointsItems;
   private ItemData[] strengthenItems;
   private ItemData[] buildQueueItems;
   private ItemData[] demolishItems;
   private ItemData[] troopRecruitItems;
   private ItemData[] tradeItems;
   private ItemData[] farmingItems;
   private ItemData[] truceItems;
   private ItemData[] drumItems;
   private ItemData[] formationItems;
   private ItemData[] battlefieldSweepItems;
   private ItemData[] battleRecordItems;
   private ItemData[] surrenderItems;
   private ItemData[] revengeItems;
   private ItemData[] woodenOxItems;
   private ItemData[] skillLearnItems;
   private ItemData[] nationalTaskItems;
   private ItemData[] nationalHealingFundItems;
   /**
    * Maps an item id string to its ItemData; it is emptied and refilled on each update.
    */
   private Hashtable itemsById;
   private GameListenerAdapter handler;

   private ItemCategoryManager() {
      this.itemsById = new Hashtable();
      this.handler = new ItemCategoryHandler(this);
      EventBroadcaster.getInstance().addHandler(this.handler);
   }

   /**
    * Creating the instance also registers its handler with the broadcaster, as a side effect of
    * the first call.
    */
   public static ItemCategoryManager getInstance() {
      if(instance == null) {
         instance = new ItemCategoryManager();
      }

      return instance;
   }

   /**
    * Does nothing when the response has no effects, so the previous table and category arrays
    * remain. Otherwise the table is rebuilt first, because parseItems resolves ids against it.
    */
   void updateItems(AccountRecordResponse response) {
      if(response.getEffects() != null) {
         this.itemsById.clear();
         // All item icons come from one animation data set loaded from the group path, shared by
         // every item in this pass.
         String iconPath = GameMIDlet.getGroupPath() + "icon.bin";
         AnimationData icons = ResourceCache.getInstance().getDataSet(iconPath);

         for(int i = 0; i < response.getEffects().length; ++i) {
            Account account = response.getEffects()[i];
            // Record fields are reused as item data: username is the id, email the display name
            // and token the description, while region, status and age pass straight to ItemData.
            String id = account.getUsername();
            // The icon animation name is a fixed prefix followed by the id, so id "12" looks up
            // that prefix plus "12".
            String animName = "\u9053\u5177_" + id;
            String name = account.getEmail();
            String description = account.getToken();
            int animIndex = icons.findAnimIndex(animName);
            // Fall back to the default item icon when the item has none of its own.
            if(animIndex == -1) {
               animIndex = icons.findAnimIndex("\u9053\u5177\u9ed8\u8ba4");
            }

            AnimationSequence icon = new AnimationSequence(animIndex, icons, null);
            ItemData item = new ItemData(icon, name, description, id, account.getRegion(), account.getStatus(), account.getAge());
            // A repeated id replaces the earlier item, so the last record with that id wins.
            this.itemsById.put(id, item);
         }

         // Categories are resolved only after the loop, so every id in this response is already in
         // the table.
         ItemNames names = ItemNames.getInstance();
         this.speedUpItems = this.parseItems(names.getSpeedUpItemName());
         this.territoryItems = this.parseItems(names.getTerritoryItemName());
         this.advancedTerritoryItems = this.parseItems(names.getAdvancedTerritoryItemName());
         this.generalRecruitItems = this.parseItems(names.getGeneralRecruitItemName());
         this.advancedGeneralRecruitItems = this.parseItems(names.getAdvancedGeneralRecruitItemName());
         this.marchSpeedItems = this.parseItems(names.getMarchSpeedItemName());
         this.resetPointsItems = this.parseItems(names.getResetPointsItemName());
         this.strengthenItems = this.parseItems(names.getStrengthenItemName());
         this.buildQueueItems = this.parseItems(names.getBuildQueueItemName());
         this.demolishItems = this.parseItems(names.getDemolishItemName());
         this.troopRecruitItems = this.parseItems(names.getTroopRecruitItemName());
         this.tradeItems = this.parseItems(names.getTradeItemName());
         this.farmingItems = this.parseItems(names.getFarmingItemName());
         this.truceItems = this.parseItems(names.getTruceItemName());
         this.drumItems = this.parseItems(names.getDrumItemName());
         this.formationItems = this.parseItems(names.getFormationItemName());
         this.battlefieldSweepItems = this.parseItems(names.getBattlefieldSweepItemName());
         this.battleRecordItems = this.parseItems(names.getBattleRecordItemName());
         this.surrenderItems = this.parseItems(names.getSurrenderItemName());
         this.revengeItems = this.parseItems(names.getRevengeItemName());
         this.woodenOxItems = this.parseItems(names.getWoodenOxItemName());
         this.skillLearnItems = this.parseItems(names.getSkillLearnItemName());
         this.nationalTaskItems = this.parseItems(names.getNationalTaskItemName());
         this.nationalHealingFundItems = this.parseItems(names.getNationalHealingFundItemName());
      }

   }

   /**
    * Splits the list on commas and resolves each part with getItem, giving one slot per listed id.
    * For example, "a,b,c" where only a and c are known yields [item a, null, item c].
    */
   private ItemData[] parseItems(String idList) {
      String[] ids = TextUtil.split(idList, ",");
      ItemData[] items = new ItemData[ids.length];

      for(int i = 0; i < items.length; ++i) {
         items[i] = this.getItem(ids[i]);
      }

      return items;
   }

   /**
    * An unknown id gives null instead of failing.
    */
   public ItemData getItem(String id) {
      return this.itemsById.containsKey(id)?(ItemData)this.itemsById.get(id):null;
   }

   /**
    * Each getter returns the array built by the last update, or null before any update.
    */
   public ItemData[] getSpeedUpItems() {
      return this.speedUpItems;
   }

   public ItemData[] getMarchSpeedItems() {
      return this.marchSpeedItems;
   }

   public ItemData[] getTerritoryItems() {
      return this.territoryItems;
   }

   public ItemData[] getAdvancedTerritoryItems() {
      return this.advancedTerritoryItems;
   }

   public ItemData[] getGeneralRecruitItems() {
      return this.generalRecruitItems;
   }

   public ItemData[] getAdvancedGeneralRecruitItems() {
      return this.advancedGeneralRecruitItems;
   }

   public ItemData[] getResetPointsItems() {
      return this.resetPointsItems;
   }

   public ItemData[] getStrengthenItems() {
      return this.strengthenItems;
   }

   public ItemData[] getBuildQueueItems() {
      return this.buildQueueItems;
   }

   public ItemData[] getDemolishItems() {
      return this.demolishItems;
   }

   public ItemData[] getTroopRecruitItems() {
      return this.troopRecruitItems;
   }

   public ItemData[] getTradeItems() {
      return this.tradeItems;
   }

   public ItemData[] getFarmingItems() {
      return this.farmingItems;
   }

   public ItemData[] getTruceItems() {
      return this.truceItems;
   }

   public ItemData[] getDrumItems() {
      return this.drumItems;
   }

   public ItemData[] getFormationItems() {
      return this.formationItems;
   }

   public ItemData[] getBattlefieldSweepItems() {
      return this.battlefieldSweepItems;
   }

   public ItemData[] getBattleRecordItems() {
      return this.battleRecordItems;
   }

   public ItemData[] getSurrenderItems() {
      return this.surrenderItems;
   }

   public ItemData[] getRevengeItems() {
      return this.revengeItems;
   }

   public ItemData[] getWoodenOxItems() {
      return this.woodenOxItems;
   }

   public ItemData[] getSkillLearnItems() {
      return this.skillLearnItems;
   }

   public ItemData[] getNationalTaskItems() {
      return this.nationalTaskItems;
   }

   public ItemData[] getNationalHealingFundItems() {
      return this.nationalHealingFundItems;
   }
}
