/*
 * Computes production for two building kinds as a base vitality scaled by three percentage
 * bonuses. The base adds vitality from the records of matching-level units. The tech bonus is 100
 * plus the relic weight for a given technology slot. An item of the matching count raises the item
 * bonus to 125. A region of the matching type adds 100 plus a garrison capacity figure.
 */
package unnamed;

public class BuildingYieldCalculator {
   /**
    * Counts level-3 units, uses technology slot 1 and item count 3, and applies the region bonus
    * when the region item type is 2.
    */
   public static int computeTypeThreeYield(GameState event) {
      int regionBonus = 100;
      int itemBonus = 100;
      int vitality = 0;

      int index;
      for(index = 0; index < event.getUnits().length; ++index) {
         UnitStats unit = event.getUnits()[index];
         if(unit.getLevel() == 3) {
            CharacterStats record = BuildingManager.getInstance().getRecord(unit.getLevel(), unit.getStars());
            if(record != null) {
               vitality += record.getVitality();
            }
         }
      }

      int techBonus;
      SweepSlot slot = TechManager.getInstance().getSlot(1);
      Box relic;
      if(slot != null) {
         // The slot state's quantity and status pick the relic; a missing slot or relic leaves the
         // tech bonus at 100 (no change).
         relic = TechManager.getInstance().getRelic(slot.getState().getQuantity(), slot.getState().getStatus());
         if(relic != null) {
            techBonus = relic.getWeight() + 100;
         } else {
            techBonus = 100;
         }
      } else {
         techBonus = 100;
      }

      for(index = 0; index < event.getItems().length; ++index) {
         if(event.getItems()[index].getCount() == 3) {
            itemBonus = 125;
            break;
         }
      }

      if(ChatItemRegistry.getInstance().getItem(event.getStats().getScore()).getType() == 2) {
         regionBonus = 100 + GarrisonCapacityCalc.calcCapacity(MapTileRegistry.getInstance().findById(event.getStats().getScore()).getStamina(), event.getLevel());
      }

      // all bonuses are percentages applied one after another
      index = techBonus * vitality / 100 * itemBonus / 100 * regionBonus / 100;
      return index;
   }

   /**
    * Same calculation with level-1 units, technology slot 2, item count 2 and region item type 1.
    */
   public static int computeTypeOneYield(GameState event) {
      int regionBonus = 100;
      int itemBonus = 100;
      int vitality = 0;

      int index;
      for(index = 0; index < event.getUnits().length; ++index) {
         UnitStats unit = event.getUnits()[index];
         if(unit.getLevel() == 1) {
            CharacterStats record = BuildingManager.getInstance().getRecord(unit.getLevel(), unit.getStars());
            if(record != null) {
               vitality += record.getVitality();
            }
         }
      }

      int techBonus;
      SweepSlot slot = TechManager.getInstance().getSlot(2);
      Box relic;
      if(slot != null) {
         relic = TechManager.getInstance().getRelic(slot.getState().getQuantity(), slot.getState().getStatus());
         if(relic != null) {
            techBonus = relic.getWeight() + 100;
         } else {
            techBonus = 100;
         }
      } else {
         techBonus = 100;
      }

      for(index = 0; index < event.getItems().length; ++index) {
         if(event.getItems()[index].getCount() == 2) {
            itemBonus = 125;
            break;
         }
      }

      // The region bonus depends on the map tile's stamina and the building level through
      // GarrisonCapacityCalc; a non-matching region keeps it at 100.
      if(ChatItemRegistry.getInstance().getItem(event.getStats().getScore()).getType() == 1) {
         regionBonus = 100 + GarrisonCapacityCalc.calcCapacity(MapTileRegistry.getInstance().findById(event.getStats().getScore()).getStamina(), event.getLevel());
      }

      // all bonuses are percentages applied one after another
      index = techBonus * vitality / 100 * itemBonus / 100 * regionBonus / 100;
      return index;
   }
}
