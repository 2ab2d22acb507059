/*
 * Parses a unit description string and builds either a melee BattleUnit or a ranged
 * BattleArmySprite. It loads each unit's animation frames, aura shadow and two actions from
 * BattleStrings and the stage.
 */
package unnamed;

import java.util.Hashtable;

public class BattleUnitFactory {
    
    public static BattleUnit createUnit(AnimationData iconBin, Hashtable cache, BattleStage view, BattleGroup group, String info) {
        // Defaults of 0 remain for any field whose segment is missing or fails to parse.
        int position = 0, attack = 0, health = 0, animation = 0, walkingSpeed = 0, aura = 0;
        String name = null;
        
        String[] segments = TextUtil.split(info, "_");
        
        // A parse error is printed and stops the loop. Fields read before it keep their values and
        // later ones stay at 0, and building carries on.
        try {
            // The segment index decides the field. 0 is position, 1 name, 2 attack, 3 animation
            // id, 4 health, 9 walking speed and 10 aura. Other indices are skipped. For example,
            // "3_n_50_12_400" gives position 3, attack 50, animation 12, health 400, speed 0 and
            // aura 0.
            for (int i = 0; i < segments.length; i++) {
                switch (i) {
                case 0:
                    position = Integer.parseInt(segments[i]);
                    break;
                    
                case 1:
                    name = segments[i];
                    break;
                    
                case 2:
                    attack = Integer.parseInt(segments[i]);
                    break;
                    
                case 3:
                    animation = Integer.parseInt(segments[i]);
                    break;
                    
                case 4:
                    health = Integer.parseInt(segments[i]);
                    break;
                    
                case 9:
                    walkingSpeed = Integer.parseInt(segments[i]);
                    break;
                    
                case 10:
                    aura = Integer.parseInt(segments[i]);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Rows of frame names for the animation id. Each row becomes one row of the unit's frames
        // table, read later through getFrameRow.
        String[][] animationCycles = BattleStrings.getInstance().getAnimationFrames(animation);
        AnimationSequence[][] frames = new AnimationSequence[animationCycles.length][];
        
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new AnimationSequence[animationCycles[i].length];
            
            for (int j = 0; j < frames[i].length; j++) {
                // Null or empty names leave a null slot in the row, so later lookups must allow
                // for gaps.
                if (animationCycles[i][j] == null || animationCycles[i][j].length() <= 0)
                    continue;
                frames[i][j] = new AnimationSequence(iconBin.findAnimIndex(animationCycles[i][j]), 
                        iconBin, cache);
                ResourceLoader.loadIcons(frames[i][j], cache);
            }
        }
        
        AnimationSequence shadow = null;
        String shadowName = BattleStrings.getInstance().getAura(aura);
        
        // The aura shadow is created only when the name exists in the icon data, so an unknown
        // aura leaves the unit without a shadow.
        if (shadowName != null && iconBin.findAnimIndex(shadowName) != -1) {
            shadow = new AnimationSequence(iconBin.findAnimIndex(shadowName), iconBin, cache);
            ResourceLoader.loadIcons(shadow, cache);
        }
        
        // The critical skill fills attackAction and the normal attack skill fills moveAction. Both
        // are looked up for the unit's position.
        BattleAction attackAction = view.getCell(position, BattleStrings.getInstance().getCriticalSkill(animation));
        BattleAction moveAction = view.getCell(position, BattleStrings.getInstance().getNormalAttackSkill(animation));
        // Soldier type 0 gives a plain BattleUnit. Any other type gives a BattleArmySprite with
        // the shot plane and height offsets its projectiles start from.
        if (BattleStrings.getInstance().getSoldierType(animation) == 0) {
            return new BattleUnit(view.getRenderList(), group, position, name, 
                    attack, health, walkingSpeed, frames, shadow, 
                    moveAction, attackAction);
        } else {
            int offsetX = BattleStrings.getInstance().getShotPlaneOffset(animation);
            int offsetY = BattleStrings.getInstance().getShotZOffset(animation);
            return new BattleArmySprite(view.getRenderList(), group, position, name, 
                    attack, health, walkingSpeed, frames, shadow, moveAction, attackAction,
                    offsetX, offsetY);
        }
    }
}
