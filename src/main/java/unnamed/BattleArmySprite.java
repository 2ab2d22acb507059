/*
 * Ranged unit that fires projectiles instead of only walking. The two extra offsets are read by
 * BattleProjectileLauncher to place where a shot starts.
 */
package unnamed;

public class BattleArmySprite extends BattleUnit {

    private double offsetX;
    private double offsetY;
    
    public BattleArmySprite(SpriteList layer, BattleGroup group, 
            int position, String name, int attack, int health,
            int walkingSpeed, AnimationSequence[][] frameSets,
            AnimationSequence shadow, BattleAction moveAction, 
            BattleAction attackAction, int offsetX, int offsetY) {
        
        super(layer, group, position, name, attack, health, walkingSpeed, 
                frameSets, shadow, moveAction, attackAction);
        
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }    
    
    @Override
    public void moveToTarget(BattleAction action, double x, double y) {
        
        // ArrivalMover gets the action's launcher as well as its sprites. A null launcher reaches
        // it when the skill has no projectile id.
        setAnimation(new ArrivalMover(this, x, y, action.getSprites(),
                action.getLauncher()));
        
        VoiceManager.getInstance().enqueue(action.getAnimationDelay());
    }
    
    /**
     * Used by BattleProjectileLauncher as the distance from the unit to the launch point in the
     * ground plane.
     */
    public double getOffsetX2() {
        return offsetX;
    }
    
    /**
     * Added to the unit's getMaxValue to give the launch height.
     */
    public double getOffsetY2() {
        return offsetY;
    }
}
