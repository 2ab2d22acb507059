/*
 * Projectile whose flight and impact sequences are fixed at construction and always drawn at frame
 * 0. After landing, it goes back to the given NodePool through release.
 */
package unnamed;

public class SimpleProjectile extends ParabolicProjectile {

	private AnimationSequence flightSprite,impactSprite;

	public SimpleProjectile(NodePool owner2,int effectId,int finishEffectId,AnimationSequence flightSprite, AnimationSequence impactSprite)
	{
		super(owner2,effectId,finishEffectId);
		this.flightSprite = flightSprite;
		this.impactSprite = impactSprite;
	}

	protected AnimationSequence getFlightSprite()
	{
		return this.flightSprite;
	}

	protected int getFlightFrame()
	{
		return 0;
	}

	protected AnimationSequence getImpactSprite()
	{
		return this.impactSprite;
	}


	protected int getImpactFrame()
	{
		return 0;
	}
}
