/*
 * Bundles the visuals and numbers for one skill, looked up by animation id in BattleStrings. The
 * constructor loads the animation sequences and their icons, resolves the projectile launcher from
 * the stage, and preloads the damage-effect text. It then stores two integers. Units read these
 * getters when they move or attack.
 */
package unnamed;

import java.util.Hashtable;

public class BattleAction {
    
    private AnimationSequence[] sprites;
    private BattleProjectileLauncher launcher;
    private int animationDelay;
    private int animationLength;
    private String effectName;
    
    public BattleAction(int animationId, BattleStage view, 
            AnimationData iconBin, Hashtable cache) {

        // A null frame list leaves sprites null, so callers of getSprites must allow for a missing
        // array.
        String[] frames = BattleStrings.getInstance().getSkillActions(animationId);
        
        if (frames != null) {
            sprites = new AnimationSequence[frames.length];
        
            for (int i = 0; i < sprites.length; i++) {
                sprites[i] = new AnimationSequence(iconBin.findAnimIndex(frames[i]), 
                        iconBin, cache);
                ResourceLoader.loadIcons(sprites[i], cache);
            }
        }
        
        int spriteId = BattleStrings.getInstance().getSkillBullet(animationId);
        
        // -1 means the skill fires no projectile and launcher stays null.
        if (spriteId != -1)
            launcher = view.getEffectSprite(spriteId);
            
        effectName = BattleStrings.getInstance().getSkillDamageEffect(animationId);
        
        // A null or empty effect name skips text loading but is still returned by getEffectName.
        if (effectName != null && effectName.length() > 0) 
            ResourceLoader.loadTexts(effectName, iconBin, cache);
        // This value is what BattleUnit.moveToTarget passes to VoiceManager.enqueue.
        animationDelay = BattleStrings.getInstance().getSkillSound(animationId);
        animationLength = BattleStrings.getInstance().getSkillDamageSound(animationId);
    }
    
    public AnimationSequence[] getSprites() {
        return sprites;
    }
    
    public BattleProjectileLauncher getLauncher() {
        return launcher;
    }
    
    public String getEffectName() {
        return effectName;
    }      
    
    public int getAnimationDelay() {
        return animationDelay;
    }
    
    public int getAnimationLength() {
        return animationLength;
    }
}
