/*
 * Pool that creates BattleRotatingSprite projectiles from named animations.
 * BattleProjectileLauncher acquires from it. createNode builds a new sprite with its own animation
 * sequences whenever the pool needs one.
 */
package unnamed;

import java.util.Hashtable;

public class BattleSpriteFactory extends NodePool {
    
    private AnimationData iconBin;
    private Hashtable cache;
    private String[] spritePaths;
    private String shadowPath;
    private int centerX;
    private int centerY;
    
    public BattleSpriteFactory(AnimationData iconBin, Hashtable cache, 
            String[] spritePaths, String shadowPath, 
            int originX, int originY) {

        this.iconBin = iconBin;
        this.cache = cache;
        this.spritePaths = spritePaths;
        this.shadowPath = shadowPath;
        this.centerX = originX;
        this.centerY = originY;
    }
    
    @Override
    public ListNode createNode() {
        // Each node gets new AnimationSequence objects, so frame progress is never shared between
        // projectiles.
        AnimationSequence[] sprites = new AnimationSequence[spritePaths.length];
        
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = new AnimationSequence(iconBin.findAnimIndex(spritePaths[i]), iconBin, cache);
        }
        
        AnimationSequence shadow;
        
        // A null or empty shadow path gives the sprite a null impact sprite.
        if (shadowPath != null && shadowPath.length() > 0)
            shadow = new AnimationSequence(iconBin.findAnimIndex(shadowPath), iconBin, cache);
        else
            shadow = null;
        
        // The factory passes itself as the new sprite's pool.
        return new BattleRotatingSprite(this, centerX, centerY, sprites, shadow);
    }
}
