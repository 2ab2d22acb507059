/*
 * Sets the frame of one unit from "unitId_frame"; a missing frame segment leaves frame at 0.
 */
package unnamed;

public class BattleCommandSetFlag extends BattleCommand {
    
    private int unitId;
    private int frame;
    
    public BattleCommandSetFlag(String info) {
        String[] segments = TextUtil.split(info, "_");
        
        for (int i = 0; i < segments.length; i++) {
            switch (i) {
            case 0:
                unitId = Integer.parseInt(segments[i]);
                break;
                
            case 1:
                frame = Integer.parseInt(segments[i]);
                break;
            }
        }
    }
    
    @Override
    public void execute(BattleStage view) {
        // Runs the change on the stage at execute time, not at parse time.
        view.setUnitFrame(unitId, frame);
    }
}
