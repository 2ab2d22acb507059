/*
 * Projectile sprite whose ground position moves in a straight line while its height follows a
 * parabola under constant gravity, landing at height 0 after totalSteps updates. launch must come
 * before update or drawing, because it sets the stage, the velocities and the start point and
 * plays the start effect. After landing it plays the impact sequence. When that finishes, or if
 * there is none, the projectile returns itself to its NodePool and leaves the stage. Subclasses
 * supply the flight and impact sequences and frames, and the prev and next links let it sit in a
 * list.
 */
package unnamed;

public abstract class ParabolicProjectile extends BoundedSprite implements ListNode{

	private NodePool owner2;
	protected abstract AnimationSequence getFlightSprite();
	protected abstract int getFlightFrame();
	protected abstract AnimationSequence getImpactSprite();
	protected abstract int getImpactFrame();
	private double velocityX, velocityY, velocityZ;
	private double startX, startY, startZ;
	private ListNode left, right;
	private SpriteList stage;
	private int totalSteps, step;
	private int effectId=-1,finishEffectId=-1;

	/**
	 * The heading of the velocity, projected to screen axes through toIntValue and toIntDifference
	 * and measured from the origin.
	 */
	protected double getAngle()
	{
		return MathUtil.angleDegrees(0, 0,toIntValue(velocityX, velocityY, velocityZ), toIntDifference(velocityX, velocityY, velocityZ));
	}

	public ParabolicProjectile(NodePool owner2,int effectId,int finishEffectId)
	{
		this.owner2 = owner2;
		this.effectId = effectId;
		this.finishEffectId = finishEffectId;
	}

	private double multiply(double velocity, int steps)
	{
		return velocity*steps;
	}

	/**
	 * Uniformly accelerated displacement v*t + a*t*t/2: with v 3, a -0.5 and t 4 it gives 12 - 4 =
	 * 8.
	 */
	private double displacementAt(double velocity, double acceleration, int step)
	{
		return velocity*step + acceleration*step*step/2.0;
	}

	public void launch(SpriteList stage,double startX, double startY, double startZ, double velocityX, double velocityY, int totalSteps)
	{
		this.stage = stage;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		// The gravity here must match the one in update, or the projectile will not reach height 0
		// at totalSteps. Example: start height 20 over 10 steps gives velocityZ -2 + 2.5 = 0.5,
		// and at step 10 the height is 20 + 5 - 25 = 0.
		final double gravity = -0.5;
		// initial vertical speed that brings the projectile down to height 0 after totalSteps
		this.velocityZ = -startZ/(double)totalSteps - gravity*totalSteps/2.0;
		this.totalSteps = totalSteps;
		this.step = 0;
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		setValue(startX);
		setMinValue(startY);
		setMaxValue(startZ);
		// Rewinds a reused impact sequence so each landing plays from its start. The start effect
		// is enqueued unconditionally, unlike the finish effect.
		AnimationSequence seq = getImpactSprite();
		if (seq !=null)
			seq.reset();
		  VoiceManager.getInstance().enqueue(effectId);
	}

	public void setPrev(ListNode left) {
		this.left = left;
	}

	/**
	 * Draws the flight sequence while airborne and the impact sequence after landing; a null
	 * sequence draws nothing.
	 */
	public void onDrag(Graphics g, int width, int height) {
		AnimationSequence seq = null;
		int frame = 0;
		if (step<totalSteps)
		{
			seq = getFlightSprite();
			frame = getFlightFrame();
		}
		else
		{
			seq = getImpactSprite();
			frame = getImpactFrame();
		}
		if (seq!=null)
	 		seq.draw(g, width, height, frame);
	}

	public void setNext(ListNode right) {
		this.right = right;
	}

	public ListNode getPrev() {
		return this.left;
	}

	public ListNode getNext() {
		return this.right;
	}

	public void update()
	{
		// Once landed, a null impact sequence releases the projectile at once; otherwise release
		// waits until advance reports the sequence finished.
		if (step == totalSteps)
		{
			AnimationSequence seq = getImpactSprite();
			if (seq == null || seq!=null && seq.advance())
			{
				owner2.release(this);
				stage.remove(this);
			}
		}
		else
		{
			AnimationSequence seq = getFlightSprite();
			// Unlike the impact sequence, the flight sequence is not null-checked. It loops for as
			// long as the projectile flies.
			if (seq.advance())
				seq.reset();
			step++;
			// Each position is recomputed from the start point rather than accumulated, so
			// repeated steps add no drift.
			setValue(startX  + multiply(velocityX, step));
			setMinValue(startY + multiply(velocityY, step));
			final double gravity = -0.5;
			setMaxValue(startZ  + displacementAt(velocityZ, gravity, step));
			// The landing sound is queued once, on the step that reaches totalSteps, and skipped
			// when its id is -1.
			if (finishEffectId!=-1 && step == totalSteps)
			  VoiceManager.getInstance().enqueue(finishEffectId);
		}
	}

	/**
	 * Size and offset queries make the same flight-or-impact choice as onDrag and return 0 when
	 * there is no sequence.
	 */
	public int getWidth ( ) {
		AnimationSequence seq = null;
		int frame = 0;
		if (step<totalSteps)
		{
			seq = getFlightSprite();
			frame = getFlightFrame();
		}
		else
		{
			seq = getImpactSprite();
			frame = getImpactFrame();
		}
		return seq!=null?seq.getFrameSize(frame):0;
	}

	public int getHeight ( ) {
		AnimationSequence seq = null;
		int frame = 0;
		if (step<totalSteps)
		{
			seq = getFlightSprite();
			frame = getFlightFrame();
		}
		else
		{
			seq = getImpactSprite();
			frame = getImpactFrame();
		}
		return seq!=null?seq.getAltFrameSize(frame):0;
	}
	/**
	 * Offsets are read crosswise: getOffsetX returns the sequence's getOffsetY, and getOffsetY
	 * returns its getOffsetX.
	 */
	public int getOffsetX() {
		AnimationSequence seq = null;
		int frame = 0;
		if (step<totalSteps)
		{
			seq = getFlightSprite();
			frame = getFlightFrame();
		}
		else
		{
			seq = getImpactSprite();
			frame = getImpactFrame();
		}
		return seq!=null?seq.getOffsetY(frame):0;
	}
	public int getOffsetY() {
		AnimationSequence seq = null;
		int frame = 0;
		if (step<totalSteps)
		{
			seq = getFlightSprite();
			frame = getFlightFrame();
		}
		else
		{
			seq = getImpactSprite();
			frame = getImpactFrame();
		}
		return seq!=null?seq.getOffsetX(frame):0;
	}

}
