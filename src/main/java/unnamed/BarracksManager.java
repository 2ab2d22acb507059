/*
 * Keeps one shared list of buildings, each holding its heroes, and answers lookups, counts and
 * reorderings over that list. A building's id is its stats rank and its type is its stats score.
 * The buildings array and both ids are package-visible fields, so other classes in the package can
 * fill them in. The selected id, set through setSelectedId, decides which building isUnitAvailable
 * checks and which one getOtherBuildings leaves out. The constructor registers a StateSyncHandler
 * bound to this manager with the event broadcaster, so that handler exists for as long as the
 * singleton does.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Vector;

public class BarracksManager {
   public static int categoryOne;
   public static int categoryTwo;
   public static int categoryThree;
   public static int categoryFour;
   public static int categoryFive;
   public static int categorySix;
   /**
    * Created lazily by getInstance; no synchronization, so the first call is expected on a single
    * thread.
    */
   private static BarracksManager instance;
   int selectedId;
   int lastId;
   /**
    * Null until assigned; every query below checks for null before looping over it.
    */
   GameState[] buildings;
   /**
    * Built before the constructor body runs, so the handler it registers already refers to this
    * manager.
    */
   private GameListenerAdapter listener = new StateSyncHandler(this);

   private BarracksManager() {
      EventBroadcaster.getInstance().addHandler(this.listener);
   }

   public static BarracksManager getInstance() {
      if(instance == null) {
         instance = new BarracksManager();
      }

      return instance;
   }

   /**
    * Linear scan returning the first building whose rank equals id, or null when the list is unset
    * or nothing matches.
    */
   public GameState getBuildingById(int id) {
      if(this.buildings != null) {
         for(int index = 0; index < this.buildings.length; ++index) {
            if(this.buildings[index].getStats().getRank() == id) {
               return this.buildings[index];
            }
         }
      }

      return null;
   }

   /**
    * Looks the building up by id, then returns the first reward whose cursor equals cursor, or
    * null when no reward matches.
    */
   public Animation getBuildingEntry(int id, int cursor) {
      GameState building = this.getBuildingById(id);

      for(int index = 0; index < building.getRewards().length; ++index) {
         if(building.getRewards()[index].getCursor() == cursor) {
            return building.getRewards()[index];
         }
      }

      return null;
   }

   /**
    * Rebuilds the building's hero array so heroes whose slot numbers appear in the comma-separated
    * order come first. Heroes not named there follow in their previous order. For example, heroes
    * in slots 1,2,3 with order "3,1" become 3,1,2. Slots that match no hero are ignored. A part
    * that is not a whole number makes Integer.parseInt throw NumberFormatException. A null
    * building, null heroes or an empty order leaves everything unchanged.
    */
   public void reorderUnits(int id, String order) {
      GameState building = this.getBuildingById(id);
      if(building != null) {
         Hero[] heroes = building.getHeroes();
         if(heroes != null && order != null && !"".equals(order)) {
            String[] slots = TextUtil.split(order, ",");
            if(slots.length > 0) {
               // Candidates not yet placed; a matched hero is taken out so it can't be placed
               // twice.
               Vector remaining = new Vector();
               Vector ordered = new Vector();

               int index;
               for(index = 0; index < heroes.length; ++index) {
                  remaining.addElement(heroes[index]);
               }

               // heroes listed in the order come first, the rest keep their relative order after them
               for(index = 0; index < slots.length; ++index) {
                  int slot = Integer.parseInt(slots[index]);

                  for(int heroIndex = 0; heroIndex < remaining.size(); ++heroIndex) {
                     Hero hero = (Hero)remaining.elementAt(heroIndex);
                     if(slot == hero.getSlot()) {
                        ordered.addElement(hero);
                        remaining.removeElementAt(heroIndex);
                     }
                  }
               }

               if(remaining.size() > 0) {
                  for(index = 0; index < remaining.size(); ++index) {
                     ordered.addElement(remaining.elementAt(index));
                  }
               }

               if(ordered.size() > 0) {
                  Hero[] sorted = new Hero[ordered.size()];
                  ordered.copyInto(sorted);
                  building.setHeroes(sorted);
               }
            }
         }
      }

   }

   /**
    * Checks only the selected building. A hero counts when its rating is 0 and its weight is above
    * 0. When requireAgility is true, its agility must also be at least 5. Returns on the first
    * hero that qualifies.
    */
   public boolean isUnitAvailable(boolean requireAgility) {
      boolean available = false;
      if(this.buildings != null) {
         Hero[] heroes = this.getBuildingById(this.selectedId).getHeroes();
         if(heroes != null && heroes.length > 0) {
            for(int index = 0; index < heroes.length; ++index) {
               if(heroes[index].getRating() == 0 && heroes[index].getWeight() > 0 && (heroes[index].getAgility() >= 5 || !requireAgility)) {
                  return true;
               }
            }
         }
      }

      return available;
   }

   /**
    * Same scan as getBuildingById but matches on stats score, returning the first building of that
    * type.
    */
   public GameState getBuildingByType(int type) {
      if(this.buildings != null) {
         for(int index = 0; index < this.buildings.length; ++index) {
            if(this.buildings[index].getStats().getScore() == type) {
               return this.buildings[index];
            }
         }
      }

      return null;
   }

   public boolean hasAnyUnitAvailable() {
      return this.isUnitAvailable(true);
   }

   public boolean hasBuildingOfType(int type) {
      boolean found = false;
      if(this.buildings != null) {
         for(int index = 0; index < this.buildings.length; ++index) {
            if(this.buildings[index].getStats().getScore() == type) {
               return true;
            }
         }
      }

      return found;
   }

   public GameState[] getBuildings() {
      return this.buildings;
   }

   public boolean hasBuildingWithId(int id) {
      boolean found = false;
      if(this.buildings != null) {
         for(int index = 0; index < this.buildings.length; ++index) {
            if(this.buildings[index].getStats().getRank() == id) {
               return true;
            }
         }
      }

      return found;
   }

   /**
    * Sorts the shared array itself rather than a copy, so getBuildings sees the ascending-by-id
    * order afterwards as well.
    */
   public GameState[] getSortedBuildings() {
      GameState[] sorted;
      if(this.buildings != null) {
         sorted = this.buildings;

         // bubble sort by id, in place
         for(int end = sorted.length - 1; end > 0; --end) {
            for(int index = 0; index < end; ++index) {
               if(sorted[index].getStats().getRank() > sorted[index + 1].getStats().getRank()) {
                  GameState swap = sorted[index];
                  sorted[index] = sorted[index + 1];
                  sorted[index + 1] = swap;
               }
            }
         }
      } else {
         sorted = null;
      }

      return sorted;
   }

   /**
    * Searches every building's heroes for the first one whose slot equals the argument; null if
    * there are no buildings or no match.
    */
   public Hero getUnitById(int slot) {
      if(this.buildings != null) {
         for(int index = 0; index < this.buildings.length; ++index) {
            Hero[] heroes = this.buildings[index].getHeroes();
            if(heroes != null) {
               for(int heroIndex = 0; heroIndex < heroes.length; ++heroIndex) {
                  if(heroes[heroIndex].getSlot() == slot) {
                     return heroes[heroIndex];
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Returns null rather than an empty array when every building is the selected one.
    */
   public GameState[] getOtherBuildings() {
      GameState[] others;
      if(this.buildings != null) {
         Vector list = new Vector();

         for(int index = 0; index < this.buildings.length; ++index) {
            if(this.buildings[index].getStats().getRank() != this.selectedId) {
               list.addElement(this.buildings[index]);
            }
         }

         if(list != null && list.size() > 0) {
            others = new GameState[list.size()];
            list.copyInto(others);
         } else {
            others = null;
         }
      } else {
         others = null;
      }

      return others;
   }

   /**
    * Sums each hero's combat power from HeroStats, not the number of heroes; null hero entries are
    * skipped.
    */
   public int countTotalUnits() {
      int total;
      int index;
      if(this.buildings != null) {
         total = 0;

         for(index = 0; index < this.buildings.length; ++index) {
            Hero[] heroes = this.buildings[index].getHeroes();
            if(heroes != null) {
               for(int heroIndex = 0; heroIndex < heroes.length; ++heroIndex) {
                  if(heroes[heroIndex] != null) {
                     total += HeroStats.getCombatPower(heroes[heroIndex]);
                  }
               }
            }
         }
      } else {
         total = 0;
      }

      return total;
   }

   /**
    * Also sends the new id to the server client, so each call produces a network operation even
    * when the id is unchanged.
    */
   public void setSelectedId(int selectedId) {
      this.selectedId = selectedId;
      GameMIDlet.getDataStore().getClient().sendOp18(selectedId);
   }

   public int getSelectedId() {
      return this.selectedId;
   }

   public int getLastId() {
      return this.lastId;
   }

   /**
    * Each hero whose timestamp is at least an hour (3,600,000 ms) behind server time regains
    * agility. For example, agility 95 with mana 100 becomes 100, not 105. The timestamp is then
    * reset to now, so the next gain needs another full hour.
    */
   public void regenerateUnits() {
      long now = ServerTimeManager.getInstance().getServerTime();

      for(int index = 0; this.buildings != null && index < this.buildings.length; ++index) {
         for(int heroIndex = 0; this.buildings[index].getHeroes() != null && heroIndex < this.buildings[index].getHeroes().length; ++heroIndex) {
            Hero hero = this.buildings[index].getHeroes()[heroIndex];
            // after an hour restore 10 agility, capped at the hero's mana
            if(now - hero.getTimestamp() >= 3600000L) {
               if(hero.getAgility() + 10 > hero.getMana()) {
                  hero.setAgility(hero.getMana());
               } else {
                  hero.setAgility(hero.getAgility() + 10);
               }

               hero.setTimestamp(now);
            }
         }
      }

   }
}
