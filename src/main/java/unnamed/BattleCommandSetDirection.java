/*
 * Places a unit at a coordinate facing a direction. The info string "unitId_x,y_code" is split on
 * "_", and the code is translated to the value the stage expects.
 */
package unnamed;

/**
 * 控制士兵转向和移动。
 */
public class BattleCommandSetDirection extends BattleCommand {
    
    private int unitId;
    private int x;  // 士兵的x坐标
    private int y;  // 士兵的y坐标
    /**
     * Stays 1 when the code segment is missing or lies outside 1 to 8.
     */
    private int direction = 1; // 方向
    
    public BattleCommandSetDirection(String info) {
        String[] segments = TextUtil.split(info, "_");
        
        // Each segment is handled by its index, so a shorter string leaves later fields at their
        // defaults. Extra segments are ignored.
        for (int i = 0; i < segments.length; i++) {
            switch (i) {
            
            // 表示士兵
            case 0:
                unitId = Integer.parseInt(segments[i]);
                break;
                
            case 1:
                // The second segment must hold at least two comma-separated integers, or parsing
                // throws.
                String[] position = TextUtil.split(segments[i], ",");
                x = Integer.parseInt(position[0]);
                y = Integer.parseInt(position[1]);
                break;
                
            case 2:
                int directionCode = Integer.parseInt(segments[i]);
                
                // 把配置里的方向编号换成士兵的方向值
                switch (directionCode) {
                case 1:
                    direction = 1;
                    break;
                    
                case 2:
                    direction = 9;
                    break;
                    
                case 3:
                    direction = 8;
                    break;
                    
                case 4:
                    direction = 10;
                    break;
                    
                case 5:
                    direction = 2;
                    break;
                    
                case 6:
                    direction = 6;
                    break;
                    
                case 7:
                    direction = 4;
                    break;
                    
                case 8:
                    direction = 5;
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void execute(BattleStage view) {
        // 设置士兵的位置
        view.placeUnit(unitId, x, y, direction);
    }
}
