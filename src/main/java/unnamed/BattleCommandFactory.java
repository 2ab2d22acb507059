/*
 * Maps a numeric command type and its underscore-separated info string to a concrete
 * BattleCommand.
 */
package unnamed;

public class BattleCommandFactory {
    
    /**
     * 取得 BattleCommand (战斗命令) 的实例。
     */
    public static BattleCommand create(BattleStage view, int type, String info) {
        BattleCommand command = null;
        
        // Types 1 to 6 are recognised. Any other type returns null, so callers must check the
        // result before calling execute.
        switch (type) {
        
        case 1:
            command = new BattleCommandSetDirection(info);
            break;
            
        case 2:
            command = new BattleCommandSetAmount(info);
            break;
            
        case 3:
            command = new BattleCommandPlaceUnit(view, info);
            break;
            
        case 4:
            command = new BattleCommandSetFlag(info);
            break;
            
        case 5:
            command = new BattleCommandPlaceMultiple(view, info);
            break;
            
        case 6:
            command = new BattleCommandCustom(info);
            break;
        }

        return command;
    }
}
