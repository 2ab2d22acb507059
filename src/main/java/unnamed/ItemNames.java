/*
 * Reads item category lists from properties_item.properties, loaded as UTF-8 when the singleton is
 * first created. Each getter returns the value stored under its own fixed key.
 * ItemCategoryManager.updateItems splits every value on commas into item ids to fill the matching
 * category array.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

public class ItemNames {
   private static ItemNames instance;
   private ConfigFile config;

   private ItemNames() {
      // An IOException is only printed, and construction finishes with config left null.
      try {
         this.config = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_item.properties", "utf-8");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Creates the single instance on the first call, so the properties file is read then and not
    * again.
    */
   public static ItemNames getInstance() {
      if(instance == null) {
         instance = new ItemNames();
      }

      return instance;
   }

   /**
    * The value is a comma-separated list of item ids; for example, "a,b" yields two entries in the
    * speed-up category.
    */
   public String getSpeedUpItemName() {
      return this.config.getValue("\u52a0\u901f\u9053\u5177");
   }

   /**
    * Fills troopRecruitItems in ItemCategoryManager.
    */
   public String getTroopRecruitItemName() {
      return this.config.getValue("\u5175\u79cd\u62db\u52df\u9053\u5177");
   }

   public String getTerritoryItemName() {
      return this.config.getValue("\u5c01\u5730\u9053\u5177");
   }

   /**
    * Fills advancedTerritoryItems, a list separate from the plain territory one.
    */
   public String getAdvancedTerritoryItemName() {
      return this.config.getValue("\u9ad8\u7ea7\u8fc1\u5c01\u9053\u5177");
   }

   public String getSkillLearnItemName() {
      return this.config.getValue("\u6280\u80fd\u5b66\u4e60\u9053\u5177");
   }

   public String getGeneralRecruitItemName() {
      return this.config.getValue("\u5c06\u9886\u62db\u52df\u9053\u5177");
   }

   /**
    * Fills advancedGeneralRecruitItems, a list separate from the plain general recruit one.
    */
   public String getAdvancedGeneralRecruitItemName() {
      return this.config.getValue("\u9ad8\u7ea7\u5c06\u9886\u62db\u52df\u9053\u5177");
   }

   public String getResetPointsItemName() {
      return this.config.getValue("\u6d17\u70b9\u9053\u5177");
   }

   public String getStrengthenItemName() {
      return this.config.getValue("\u52a0\u5f3a\u9053\u5177");
   }

   public String getMarchSpeedItemName() {
      return this.config.getValue("\u884c\u519b\u52a0\u901f\u9053\u5177");
   }

   public String getBuildQueueItemName() {
      return this.config.getValue("\u5efa\u9020\u961f\u5217\u9053\u5177");
   }

   public String getDemolishItemName() {
      return this.config.getValue("\u62c6\u6bc1\u9053\u5177");
   }

   public String getTradeItemName() {
      return this.config.getValue("\u901a\u5546\u9053\u5177");
   }

   public String getFarmingItemName() {
      return this.config.getValue("\u5c6f\u7530\u9053\u5177");
   }

   public String getTruceItemName() {
      return this.config.getValue("\u514d\u6218\u9053\u5177");
   }

   public String getDrumItemName() {
      return this.config.getValue("\u6218\u9f13\u9053\u5177");
   }

   public String getFormationItemName() {
      return this.config.getValue("\u9635\u6cd5\u9053\u5177");
   }

   public String getBattlefieldSweepItemName() {
      return this.config.getValue("\u6218\u573a\u6253\u626b\u9053\u5177");
   }

   public String getBattleRecordItemName() {
      return this.config.getValue("\u6218\u573a\u5b9e\u5f55\u9053\u5177");
   }

   public String getSurrenderItemName() {
      return this.config.getValue("\u62db\u964d\u9053\u5177");
   }

   public String getRevengeItemName() {
      return this.config.getValue("\u590d\u4ec7\u9053\u5177");
   }

   /**
    * Fills woodenOxItems in ItemCategoryManager.
    */
   public String getWoodenOxItemName() {
      return this.config.getValue("\u6728\u725b\u6d41\u9a6c\u9053\u5177");
   }

   /**
    * Fills nationalTaskItems in ItemCategoryManager.
    */
   public String getNationalTaskItemName() {
      return this.config.getValue("\u56fd\u5bb6\u4efb\u52a1\u9053\u5177");
   }

   /**
    * Fills nationalHealingFundItems, the last category resolved in updateItems.
    */
   public String getNationalHealingFundItemName() {
      return this.config.getValue("\u56fd\u5bb6\u6cbb\u7597\u57fa\u91d1\u9053\u5177");
   }
}
