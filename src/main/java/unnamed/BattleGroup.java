/*
 * One side of a battle, built from an underscore-separated header, plus a vector of its units.
 */
package unnamed;

import java.util.Vector;

public class BattleGroup {
    
    private boolean isAttacker;
    private int sequence;
    private String name;
    /**
     * Filled only through addUnit; no getter in this class returns it.
     */
    private Vector units = new Vector();
    private String type;
    private String extra;
    
    public BattleGroup(boolean attacker, String name) {
        this.isAttacker = attacker;
        String[] info = TextUtil.split(name, "_");
        // A header starting with "1" is "1_sequence_name_type[_extra]" and needs at least four
        // parts. Any other header only reads the name from part 1, leaving sequence 0 and type and
        // extra null.
        if (info[0].equals("1")) {
            this.sequence = Integer.parseInt(info[1]);
            this.name = info[2];
            this.type = info[3];
            this.extra = (info.length > 4) ? info[4] : null;
        } else {
            this.name = info[1];
        }
    }
    
    public void addUnit(BattleUnit unit) {
        units.addElement(unit);
    }
    
    public boolean isAttacker() {
        return isAttacker;
    }
    
    public int getSequence() {
        return sequence;
    }
    
    public String getName() {
        return name;
    }
}
