/*
 * Command built by the factory for type 6; execute leaves the stage unchanged.
 */
package unnamed;

public class BattleCommandCustom extends BattleCommand {
    
    public BattleCommandCustom(String info) {
        
    }
    
    @Override
    public void execute(BattleStage view) {
    }
}
