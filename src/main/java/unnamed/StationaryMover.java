package unnamed;

/**
 * Keeps looping frame row 0 without moving.
 */
public class StationaryMover extends SpriteController{

	public StationaryMover(BattleUnit sprite) {
		super(sprite,sprite.getFrameRow(0) );
	}

	public void update() {
		AnimationSequence seq = getCurrentFrame();
		if (seq.advance())
			seq.reset();
	}
}
