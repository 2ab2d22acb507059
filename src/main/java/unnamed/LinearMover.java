/*
 * Moves the sprite in a straight line to a target over a fixed number of update calls. It loops
 * frame row 1 the whole time and turns the sprite to face the target.
 */
package unnamed;

public class LinearMover  extends SpriteController{

	private int step,totalSteps;
	private double deltaX,deltaY;
	private double targetX,targetY;

	public LinearMover(BattleUnit sprite, double targetX, double targetY,int totalSteps) {
		super(sprite,sprite.getFrameRow(1));
		this.targetX = targetX;
		this.targetY = targetY;
		this.totalSteps = totalSteps;
		// Per-update increments: moving from x 10 to x 40 in 3 steps adds 10 on each update.
		this.deltaX = (targetX-sprite.getValue())/(double)totalSteps;
		this.deltaY = (targetY-sprite.getMinValue())/(double)totalSteps;
		sprite.setStance(directionFor(targetX, targetY));
	}

	public void update() {
		AnimationSequence seq = getCurrentFrame();
		if (seq.advance())
			seq.reset();
		if (step<totalSteps)
		{
			getSprite().setValue(getSprite().getValue()+deltaX);
			getSprite().setMinValue(getSprite().getMinValue()+deltaY);
			step++;
		} else
		{
			// Once the steps run out, the position snaps to the exact target to absorb rounding
			// drift. From then on, every later update reapplies the target and resets the
			// animation.
			getSprite().setValue(targetX);
			getSprite().setMinValue(targetY);
			getSprite().resetAnimation();
		}
	}
}
