/*
 * Makes one unit hit position x with an action. The info string is split on "_": unit id, x,
 * attack flag, action type, extra text.
 */
package unnamed;

public class BattleCommandPlaceUnit extends BattleCommand {
    
    private BattleAction action;
    private int x;
    private int unitId;
    private int actionType;
    private String extra;
    
    public BattleCommandPlaceUnit(BattleStage view, String info) {
        String[] segments = TextUtil.split(info, "_");
        
        // The switch runs in segment order, so unitId is already set when case 2 looks the unit
        // up. Missing trailing segments leave their fields at 0 or null.
        for (int i = 0; i < segments.length; i++) {
            switch (i) {
            case 0:
                unitId = Integer.parseInt(segments[i]);
                break;
                
            case 1:
                x = Integer.parseInt(segments[i]);
                break;
                
            case 2:
                if ("1".equals(segments[i])) 
                    action = view.getUnit(unitId).getAttackAction();
                else
                    action = view.getUnit(unitId).getMoveAction();
                        
                break;
                
            case 3:
                actionType = Integer.parseInt(segments[i]);
                break;
                
            case 4:
                extra = segments[i];
                break;
            }
        }
        
        // A non-zero action type replaces whatever action the attack flag chose in case 2.
        if (actionType != 0)
            action = view.getCell(unitId, actionType);
    }
    
    @Override
    public void execute(BattleStage view) {
        // If info had fewer than three segments and no action type, action is still null here.
        view.applyHit(action, unitId, x);
    }
}
