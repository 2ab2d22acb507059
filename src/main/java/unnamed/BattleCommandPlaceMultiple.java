/*
 * Moves one unit kind to several positions with one shared action. The info string is split on
 * "_". Segment 0 is the unit id, 1 the stance, 2 a flag and 3 the action type. Segment 5 is a
 * "-"-separated list of "position,cellX,cellY" entries. At least six segments are required, or the
 * constructor throws.
 */
package unnamed;

public class BattleCommandPlaceMultiple extends BattleCommand {
    
    private int unitId;
    private int stance;
    private BattleAction action;
    private int[] positions;  // 士兵位置
    /**
     * Parallel to positions: cells[i] holds the two numbers parsed after positions[i].
     */
    private int[][] cells;
    
    public BattleCommandPlaceMultiple(BattleStage view, String info) {
        String[] segments = TextUtil.split(info, "_");
        
        unitId = Integer.parseInt(segments[0]);
        stance = Integer.parseInt(segments[1]);
        
        int actionType = Integer.parseInt(segments[3]);
        String[] content = TextUtil.split(segments[5], "-");
        positions = new int[content.length];
        cells = new int[content.length][2];
        
        // Example: segment 5 "4,1,3-5,2,3" gives positions {4, 5} and cells {{1,3}, {2,3}}.
        for (int i = 0; i < content.length; i++) {
            String[] entry = TextUtil.split(content[i], ",");
            positions[i] = Integer.parseInt(entry[0]);
            cells[i][0] = Integer.parseInt(entry[1]);
            cells[i][1] = Integer.parseInt(entry[2]);
        }
        
        // A non-zero action type picks the action from the stage by unit and type. Only when it is
        // 0 does the flag in segment 2 choose between the unit's own attack action ("1") and its
        // move action.
        if (actionType != 0) {
            action = view.getCell(unitId, actionType);
        } else {
            if ("1".equals(segments[2])) 
                action = view.getUnit(unitId).getAttackAction();
            else
                action = view.getUnit(unitId).getMoveAction();
        }
    }
    
    // 移动每个单位
    @Override
    public void execute(BattleStage view) {
        // The same unit id, action and stance are passed for every position; only the position
        // changes per call.
        for (int i = 0; i < positions.length; i++)
            view.moveUnit(unitId, action, positions[i], stance);
    }
}
