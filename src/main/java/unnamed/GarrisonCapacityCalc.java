/*
 * Computes a garrison value from the number of map tiles of a given type and from the garrison
 * level.
 */
package unnamed;

public class GarrisonCapacityCalc {

    public static int calcCapacity(int tileType, int garrisonLevel) {
        int totalArmies = MapTileRegistry.getInstance().countByType(tileType);
        int bonus = 50;
        int levelFactor = 0;
        switch (garrisonLevel) {
            case 1: levelFactor = 3; break;
            case 2: levelFactor = 5; break;
            case 3: levelFactor = 30; break;
            default: levelFactor = 0; break;
        }
        // the fewer counted tiles, the higher the percentage applied to the level factor
        if (totalArmies <= 50) bonus = 200;
        else if (totalArmies <= 100) bonus = 180;
        else if (totalArmies <= 300) bonus = 120;
        else if (totalArmies <= 500) bonus = 80;
        // Integer division truncates: 80 tiles at level 2 give 180 * 5 / 100 = 9, and 600 tiles at
        // level 1 give 150 / 100 = 1. A level outside 1 to 3 gives 0.
        return bonus * levelFactor / 100;
    }
}
