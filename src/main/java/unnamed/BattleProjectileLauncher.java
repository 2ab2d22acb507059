/*
 * Fires pooled ParabolicProjectile sprites from a BattleArmySprite toward a target point, adding
 * each to the render layer.
 */
package unnamed;

public class BattleProjectileLauncher {
    
    private NodePool spriteSource;
    private SpriteList layer;
    private int scale;
    
    public BattleProjectileLauncher(SpriteList layer, NodePool spriteSource, int speed) {
        this.layer = layer;
        this.spriteSource = spriteSource;
        // Flight time in frames, shared by every launch. For example, speed 20 with
        // frameIntervalMs 100 gives 20 frames, and integer division drops any remainder.
        this.scale = speed * 100 / GameView.frameIntervalMs;
    }
    
    public void launch(BattleArmySprite attacker, double targetX, double targetY) {
        // The pool must hand out ParabolicProjectile instances, as BattleSpriteFactory's
        // BattleRotatingSprite does, or the cast fails.
        ParabolicProjectile sprite = (ParabolicProjectile) spriteSource.acquire();
        
        // The attacker's getValue and getMinValue serve as its ground x and y, and the angle
        // points from there to the target.
        double angle = MathUtil.angleDegrees(attacker.getValue(), 
                attacker.getMinValue(), targetX, targetY);
        
        // The launch point is pushed out from the unit along the aim angle by the attacker's plane
        // offset.
        double launchX = attacker.getValue() + MathUtil.projectX(attacker.getOffsetX2(), angle);
        double launchY = attacker.getMinValue() + MathUtil.projectY(attacker.getOffsetX2(), angle);
        
        double launchZ = attacker.getMaxValue();
        launchZ += attacker.getOffsetY2();
        // Dividing the remaining distance by scale makes the sprite arrive after scale steps. For
        // example, 200 units away with scale 20 gives 10 per step.
        double speedX = (targetX - launchX) / scale;
        double speedY = (targetY - launchY) / scale;
        
        sprite.launch(layer, launchX, launchY, launchZ, speedX, speedY, scale);
        layer.add(sprite);
    }
}
