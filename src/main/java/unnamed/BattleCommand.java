/*
 * Base type for the commands that BattleCommandFactory builds and the stage runs.
 */
package unnamed;

/**
 * 所有战斗动作命令（比如移动）的父类。
 */
public abstract class BattleCommand {
    
    public abstract void execute(BattleStage view);
}
