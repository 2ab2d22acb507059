/*
 * Sets up a unit at a point with an amount scaled by the frame interval. The info format is
 * "unitId_x,y_value".
 */
package unnamed;

public class BattleCommandSetAmount extends BattleCommand {
    
    private int unitId;
    private int x;
    private int y;
    private int amount;
    
    public BattleCommandSetAmount(String info) {
        String[] segments = TextUtil.split(info, "_");
        
        unitId = Integer.parseInt(segments[0]);
        
        String[] coordinates = TextUtil.split(segments[1], ",");
        x = Integer.parseInt(coordinates[0]);
        y = Integer.parseInt(coordinates[1]);
        
        // Converts the raw value to frame units with integer division. For example, 30 with a
        // frameIntervalMs of 100 gives 30 * 100 / 100 = 30, and 7 with an interval of 50 gives 14.
        amount = Integer.parseInt(segments[2]) * 100 / GameView.frameIntervalMs;
    }
    
    @Override
    public void execute(BattleStage view) {
        view.initUnit(unitId, x, y, amount);
    }
}
