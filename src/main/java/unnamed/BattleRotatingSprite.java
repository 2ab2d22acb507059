/*
 * Projectile whose look changes with its flight angle. The angle selects one of the frame
 * sequences and one of four frame numbers via SPRITE_ORDER. On impact it shows the shadow sequence
 * at frame 0.
 */
package unnamed;

public class BattleRotatingSprite extends ParabolicProjectile {
    
    private static final int[] SPRITE_ORDER = {
        1, 2, 3, 0
    };
    
    private AnimationSequence shadow;
    private AnimationSequence[] frames;
    
    public BattleRotatingSprite(NodePool pool, int offsetX, int offsetY, 
            AnimationSequence[] frames, AnimationSequence shadow) {
        
        super(pool, offsetX, offsetY);
        this.frames = frames;
        this.shadow = shadow;
    }
    
    private int getFrameIndex() {
        // Half a sector is added before dividing, so each sector is centred on its base angle. For
        // example, with 2 frames the half sector is 22.5 and a sector is 45. Angle 30 becomes
        // 52.5, which gives index 1, and 1 % 2 = 1.
        double segmentSpan = 360.0 / (SPRITE_ORDER.length * frames.length * 2);
        double angle = getAngle() + segmentSpan;
        
        angle %= 360.0;
        
        double sectorSpan = 360.0 / (frames.length * SPRITE_ORDER.length);
        int index = (int) (angle / sectorSpan);
        return index % frames.length;
    }
    
    private int getDirectionIndex() {
        double angle = getAngle();
        // Splits the circle into four quarters after the same half-sector shift. With 2 frames,
        // angle 30 becomes 52.5, which falls in quarter 0, and that maps to SPRITE_ORDER[0] = 1.
        double segmentSpan = 360.0 / SPRITE_ORDER.length;
        double centeredAngle = angle + 360.0 / (SPRITE_ORDER.length * frames.length * 2);
        int index = (int) ((centeredAngle % 360.0) / segmentSpan);
        
        return index;
    }

    @Override
    protected AnimationSequence getFlightSprite() {
        return frames[getFrameIndex()];
    }
    
    @Override
    protected int getFlightFrame() {
        return SPRITE_ORDER[getDirectionIndex()];
    }
    
    @Override
    protected AnimationSequence getImpactSprite() {
        // May be null when the factory was given no shadow path.
        return shadow;
    }
    
    @Override
    protected int getImpactFrame() {
        return 0;
    }
}
