/*
 * Plays the directional animation toward a target point. Each time the sequence completes, it
 * passes the sprite and target to the launcher and then resets the sprite's animation.
 */
package unnamed;

public class ArrivalMover extends DirectedMover{

	private BattleProjectileLauncher callback;
	private double targetX,targetY;

	public ArrivalMover(BattleArmySprite sprite,double targetX,double  targetY,AnimationSequence[] frames, BattleProjectileLauncher callback) {
		super(sprite, targetX,targetY,frames);
		this.callback = callback;
		// The target coordinates are kept here because DirectedMover uses them only to pick a
		// stance.
		this.targetX = targetX;
		this.targetY = targetY;
	
	}

	public void update() {
		if (getCurrentFrame().advance() )
		{
			callback.launch((BattleArmySprite)getSprite(),targetX,targetY);
			getSprite().resetAnimation();
		}
	}
}
