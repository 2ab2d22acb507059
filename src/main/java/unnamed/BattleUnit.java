/*
 * Sprite for one soldier. It holds combat stats, per-row animation frames, an optional looping
 * shadow, a one-shot effect and a swappable SpriteController. update advances all of these each
 * frame, and onDrag draws them shadow first, then body, then effect. Width, height and anchor come
 * from the current controller.
 */
package unnamed;

public class BattleUnit extends BoundedSprite {
    
    /**
     * Five seconds expressed in update calls. For example, with frameIntervalMs 50 this is 100
     * frames.
     */
    private static final int DEATH_COUNTDOWN = 5000 / GameView.frameIntervalMs;

    private int stance = 1;
    /**
     * Counts down once per update after a health change; isDying reports whether it is still above
     * 0.
     */
    private int countdown;
    
    private SpriteList view;
    private AnimationSequence effectSprite;
    private SpriteController animation;
    private BattleGroup group;
    private int position;
    private String name;
    private int attackPower;
    private int maxHealth;
    private int health;
    private int speed;
    private AnimationSequence[][] frames;
    private AnimationSequence shadow;
    private BattleAction moveAction;
    private BattleAction attackAction;
    
    public BattleUnit(SpriteList layer, BattleGroup group, int position, 
            String name, int attack, int health, int walkingSpeed, 
            AnimationSequence[][] animations, AnimationSequence shadow, BattleAction moveAction,
            BattleAction attackAction) {

        this.view = layer;
        this.group = group;
        this.position = position;
        this.name = name;
        this.attackPower = attack;
        this.maxHealth = health;
        this.health = health;
        this.speed = walkingSpeed;
        this.frames = animations;
        this.shadow = shadow;
        this.moveAction = moveAction;
        this.attackAction = attackAction;
        
        // Every unit starts with a StationaryMover, so animation is non-null until setAnimation is
        // given null.
        animation = new StationaryMover(this);
    }
    
    /**
     * Replaces the current controller with a LinearMover toward (x, y) over the given time.
     */
    public void moveTo(double x, double y, int time) {
        
        setAnimation(new LinearMover(this, x, y, time));
    }
    
    public void setStance(int stance) {
        this.stance = stance;
    }    
    
    /**
     * Plays the action's sprites while moving and queues its sound value. BattleArmySprite
     * overrides this to use ArrivalMover with a launcher.
     */
    public void moveToTarget(BattleAction action, double x, double y) {
        
        setAnimation(new DirectedMover(this, x, y, action.getSprites()));
        
        VoiceManager.getInstance().enqueue(action.getAnimationDelay());        
    }
    
    /**
     * The previous controller is dropped at once, with no hand-off of its state.
     */
    public void setAnimation(SpriteController controller) {
        this.animation = controller;
    }
    
    /**
     * The effect plays once and update clears it. The delay value goes straight to
     * VoiceManager.enqueue.
     */
    public void setEffect(AnimationSequence sprite, int delay) {
        effectSprite = sprite;
    
        VoiceManager.getInstance().enqueue(delay);
    }

    @Override
    public void onDrag(Graphics g, int x, int y) {      
        
        // The shadow is drawn at a fixed offset of 60 left and 84 up, before the body, so the body
        // covers it.
        if (shadow != null) 
            shadow.draw(g, x - 60, y - 84, 0);
        
        // 绘制（士兵）动画（/走动）
        if (animation != null)
            animation.paint(g, x, y);
        
        // 绘制效果（/伤害效果）
        if (effectSprite != null)
            effectSprite.draw(g, x, y, 0);
    }
    
    /**
     * Returns the frames for one row of the table built by BattleUnitFactory; entries for empty
     * names are null.
     */
    public AnimationSequence[] getFrameRow(int frameRow) {
        return frames[frameRow];
    }
    /**
     * 设置士兵的血量（/士气）
     * @param health
     */
    public void setHealthAndDie(int health) {
        
        // Every call restarts the countdown, not only the one that sets health to 0. So isDying
        // turns true after any health change.
        countdown = DEATH_COUNTDOWN;
        this.health = health;
        
        // Only an exact 0 switches to IdleMover; other values keep the current controller.
        if (health == 0) {
            setAnimation(new IdleMover(this));
        }
    }  
    
    public int getPosition() {
        return position;
    }
    
    public int getSpeed() {
        return speed;
    }
    
    public BattleAction getAttackAction() {
        return attackAction;
    }    
    
    public BattleAction getMoveAction() {
        return moveAction;
    }    
    
    public BattleGroup getGroup() {
        return group;
    }
    
    public String getName() {
        return name;
    }
    
    public int getAttackPower() {
        return attackPower;
    }
    
    public int getMaxHealth() {
        return maxHealth;
    }
    
    public int getHealth() {
        return health;
    }
    
    @Override
    public void update() {
        // The shadow loops: when advance reports the end of a cycle it is reset.
        if (shadow != null && shadow.advance())
            shadow.reset();
        
        if (animation != null)
            animation.update();
        
        if (effectSprite != null) {
            // 播放完一轮
            if (effectSprite.advance())
                effectSprite = null;
        }
        // Stops at 0, so the countdown never goes negative.
        if (countdown > 0)
            countdown--;
    }

    public void remove() {
        // Takes the unit out of the layer it was built with.
        view.remove(this);
    }

    public boolean isDying() {
        return countdown > 0;
    }
    
    public int getStance() {
        return stance;
    }
    
    public void resetAnimation() {
        setAnimation(new StationaryMover(this));
    }

    @Override
    public int getWidth() {
        // Size and anchor follow the current controller's frame and are 0 when no controller is
        // set.
        return (animation != null) ? animation.getFrameWidth() : 0;
    }

    @Override
    public int getHeight() {
        return (animation != null) ? animation.getFrameHeight() : 0;
    }

    @Override
    public int getOffsetX() {
        return (animation != null) ? animation.getAnchorX() : 0;
    }

    @Override
    public int getOffsetY() {
        return (animation != null) ? animation.getAnchorY() : 0;
    }
}
