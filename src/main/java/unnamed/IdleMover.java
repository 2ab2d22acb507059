/*
 * Plays the sprite's frame row 2 once and removes the sprite when that sequence completes.
 */
package unnamed;

public class IdleMover extends SpriteController{

	public IdleMover(BattleUnit sprite) {
		super(sprite,sprite.getFrameRow(2) );
		getCurrentFrame().reset();
	}

	public void update() {
		if (getCurrentFrame().advance() )
		{
			getSprite().remove();
		}
	}
}
