/*
 * Base for per-update sprite behaviours. It holds a unit and an array of animation sequences, and
 * the unit's stance selects both the sequence group and a frame offset used for drawing and size
 * queries. Subclasses implement update, and directionFor turns a target point into a stance code.
 */
package unnamed;

public abstract class SpriteController {
	private BattleUnit sprite;
	protected AnimationSequence[] frames;
	/**
	 * Stance codes for the eight 45-degree sectors, which getFrameGroup and getFrameOffset map
	 * back to a sequence and a frame.
	 */
	private final static int[] directionMap = new int[] {8,10,2,6,4,5,1,9};
	public SpriteController(BattleUnit sprite,AnimationSequence[] frames)
	{
		this.sprite = sprite;
		this.frames = frames;
	}

	protected int directionFor(double targetX, double targetY) {
		double angle = MathUtil.angleDegrees(sprite.getValue(),sprite.getMinValue(), BoundedSprite.toIntValue(targetX, targetY, 0), BoundedSprite.toIntDifference(targetX, targetY, 0));
		if (angle<0)
			angle+=360;
		final int DELTA = 22;
		final int SPAN = 45;
		final int TOTAL = 360;
		// one of eight 45-degree sectors, shifted by DELTA degrees
		int index = (int)((angle + TOTAL - (TOTAL - DELTA)) % TOTAL / SPAN);
		return directionMap[index];
	}
	public abstract void update();
	public void paint(Graphics g,int baseX, int baseY)
	{
		int frame = getFrameOffset();
		AnimationSequence seq = getCurrentFrame();
		// Offset 0 draws at baseX-60 and any other offset at baseX+60, both at baseY-84.
		if (frame == 0)
			seq.draw(g, baseX-60, baseY-84, frame);
		else
			seq.draw(g, baseX+60, baseY-84, frame);
	}

	protected BattleUnit getSprite() {
		return sprite;
	}

	/**
	 * Some stances share a group and differ only in offset: 4 and 8 both use group 2, with offsets
	 * 0 and 4. An unlisted stance gives -1, and getCurrentFrame would then throw on the array
	 * index.
	 */
	protected int getFrameGroup()
	{
		int frame = -1;
		switch(sprite.getStance())
		{
			case 1: frame = 0;   break;
			case 2: frame = 4;   break;
			case 4:
			case 8: frame = 2;   break;
			case 5:
			case 9: frame = 1;   break;
			case 6:
			case 10: frame = 3;  break;
		}
		return frame;
	}

	protected int getFrameOffset()
	{
		int frame = -1;
		switch(sprite.getStance())
		{
			case 1:
			case 2:
			case 4:
			case 5:
			case 6: frame = 0;   break;
			case 8:
			case 9:
			case 10: frame = 4;  break;
		}
		return frame;
	}

	protected AnimationSequence getCurrentFrame()
	{
		return frames[getFrameGroup()];
	}

	public int getFrameWidth()
	{
		int frame = getFrameOffset();
		return getCurrentFrame().getSpanWidth(frame);
	}

	public int getFrameHeight()
	{
		int frame = getFrameOffset();
		return getCurrentFrame().getSpanHeight(frame);
	}

	/**
	 * The anchors follow paint's placement: y uses getMinX minus 84, and x uses getMinY shifted 60
	 * either way, depending on the offset.
	 */
	public int getAnchorY() {
		int frame = getFrameOffset();
		return getCurrentFrame().getMinX(frame)-84;
	}

	public int getAnchorX() {
		int frame = getFrameOffset();
		AnimationSequence seq = getCurrentFrame();
		if (frame == 0)
			  return seq.getMinY(frame) - 60;
			else
			  return seq.getMinY(frame) + 60;
	}

}
