/*
 * Builds a fixed view of one unit's result. The constructor splits the info string on underscores
 * and assigns fields by segment position, and the getters only read those fields back. Segments 0
 * and 2 are skipped, and any segment past index 8 falls through the switch without effect.
 */
package unnamed;

/**
 * One unit's line in a battle result, parsed from the same underscore-separated unit definition
 * that BattleUnitFactory reads: 1 general name, 3 troop type, 4 count, then 5 level,
 * 6 casualties, 7 kills and 8 experience.
 */
public class BattleReport {
    
    private boolean attacker;
    private String playerName;
    private String generalName;
    private int troopType;
    private int count;
    private int level;
    private int casualties;
    private int kills;
    private int experience;
    
    public BattleReport(boolean attacker, String playerName, String info) {
        this.attacker = attacker;
        this.playerName = playerName;
        // A shorter info string leaves the later fields at their defaults. For example, five
        // segments (indexes 0 to 4) set only generalName, troopType and count, so level,
        // casualties, kills and experience stay 0.
        String[] segments = TextUtil.split(info, "_");
        
        // As in BattleUnitFactory, a malformed number stops parsing at that segment, and the
        // remaining fields keep their default of 0.
        try {
            for (int i = 0; i < segments.length; i++) {
                switch (i) {
                case 1:
                    // generalName is the only segment taken as text, so it is never rejected; it
                    // stays null only when info has fewer than two segments.
                    generalName = segments[i];
                    break;
                    
                case 3:
                    // Integer.parseInt throws NumberFormatException on an empty segment or one
                    // with surrounding spaces, and that ends the loop at this point.
                    troopType = Integer.parseInt(segments[i]);
                    break;
                    
                case 4:
                    count = Integer.parseInt(segments[i]);
                    break;
                    
                case 5:
                    level = Integer.parseInt(segments[i]);
                    break;
                    
                case 6:
                    casualties = Integer.parseInt(segments[i]);
                    break;
                    
                case 7:
                    kills = Integer.parseInt(segments[i]);
                    break;
                    
                case 8:
                    experience = Integer.parseInt(segments[i]);
                    break;
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the constructor returns an object even
            // for malformed input.
            e.printStackTrace();
        }
    }
    
    public boolean isAttacker() {
        return attacker;
    }
    
    public String getPlayerName() {
        return playerName;
    }
    
    public String getGeneralName() {
        return generalName;
    }
    
    public int getTroopType() {
        return troopType;
    }
    
    public int getCount() {
        return count;
    }
    
    public int getLevel() {
        return level;
    }
    
    public int getCasualties() {
        return casualties;
    }
    
    public int getKills() {
        return kills;
    }
    
    public int getExperience() {
        return experience;
    }
}
