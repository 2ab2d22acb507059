/*
 * Static helpers that derive counts and summaries from a building's units, items and rewards, and
 * from the technology slots. Timed checks compare stored timestamps with the current server time,
 * so a value counts only while its timestamp is still in the future.
 */
package unnamed;

public class BuildingStats {
   /**
    * Returns 5 as soon as any item has count 1, otherwise 2, including when the item array is
    * null.
    */
   public static int getCapacity(GameState event) {
      TimeRange[] items = event.getItems();
      if(items != null) {
         for(int index = 0; index < items.length; ++index) {
            if(items[index].getCount() == 1) {
               return 5;
            }
         }
      }

      return 2;
   }

   /**
    * Builds "active/total" across all buildings. total counts units at level 4. active counts
    * technology slots whose state timestamp is later than server time. For example, 2 running
    * slots and 7 level-4 units give "2/7".
    */
   public static String getBuildingSummary() {
      int index = 0;
      GameState[] buildings = BarracksManager.getInstance().getBuildings();
      int total;
      if(buildings != null) {
         total = 0;

         for(index = 0; index < buildings.length; ++index) {
            UnitStats[] units = buildings[index].getUnits();
            if(units != null) {
               for(int unitIndex = 0; unitIndex < units.length; ++unitIndex) {
                  if(units[unitIndex].getLevel() == 4) {
                     ++total;
                  }
               }
            }
         }
      } else {
         total = 0;
      }

      SweepSlot[] slots = TechManager.getInstance().getSlots();
      int active;
      if(slots != null) {
         active = 0;

         for(index = 0; index < slots.length; ++index) {
            if(slots[index].getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime() > 0L) {
               ++active;
            }
         }
      } else {
         active = 0;
      }

      return active + "/" + total;
   }

   /**
    * Counts units whose timestamp is still ahead of server time; 0 when the unit array is null.
    */
   public static int countTimedItems(GameState event) {
      int index = 0;
      UnitStats[] units = event.getUnits();
      int count;
      if(units != null) {
         count = 0;

         for(index = 0; index < units.length; ++index) {
            if(units[index].getTimestamp() - ServerTimeManager.getInstance().getServerTime() > 0L) {
               ++count;
            }
         }
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Adds up the lengths of every reward's entry array.
    */
   public static int countNestedEntries(GameState event) {
      int count = 0;

      for(int index = 0; index < event.getRewards().length; ++index) {
         count += event.getRewards()[index].getEntries().length;
      }

      return count;
   }

   /**
    * Sums the stars of units at level 5 or 6 only.
    */
   public static int sumResourceValue(GameState event) {
      int sum = 0;

      for(int index = 0; index < event.getUnits().length; ++index) {
         int level = event.getUnits()[index].getLevel();
         if(level == 6 || level == 5) {
            sum += event.getUnits()[index].getStars();
         }
      }

      return sum;
   }

   /**
    * Per-building form of getBuildingSummary: the level-4 count comes from this building's units
    * only, and a technology slot counts only if its priority equals the building's id (stats
    * rank).
    */
   public static String getCategorySummary(GameState event) {
      int index = 0;
      UnitStats[] units = event.getUnits();
      int total;
      if(units != null) {
         total = 0;

         for(index = 0; index < units.length; ++index) {
            if(units[index].getLevel() == 4) {
               ++total;
            }
         }
      } else {
         total = 0;
      }

      SweepSlot[] slots = TechManager.getInstance().getSlots();
      int buildingId = event.getStats().getRank();
      int active;
      if(slots != null) {
         active = 0;

         for(index = 0; index < slots.length; ++index) {
            OrderRecord state = slots[index].getState();
            if(state.getPriority() == buildingId && state.getTimestamp() - ServerTimeManager.getInstance().getServerTime() > 0L) {
               ++active;
            }
         }
      } else {
         active = 0;
      }

      return active + "/" + total;
   }
}
