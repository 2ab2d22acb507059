/*
 * Faces the sprite toward a target and plays that stance's sequence, resetting the sprite's
 * animation each time it completes. The stance is set first because getCurrentFrame picks the
 * sequence from it.
 */
package unnamed;

public class DirectedMover extends SpriteController{

	public DirectedMover(BattleUnit sprite,double targetX,double  targetY,AnimationSequence[] frames)
	{
		super(sprite, frames);
		sprite.setStance(directionFor(targetX, targetY));
		getCurrentFrame().reset();
	}

	public void update() {

		if (getCurrentFrame().advance() )
		{
				getSprite().resetAnimation();
		}
	}
}
