/*
 * Pool definition for projectiles that use a single named sequence each. It stores the animation
 * data, resources, sprite names and sound ids. createNode builds a fresh SimpleProjectile with
 * this pool as its owner.
 */
package unnamed;

import java.util.Hashtable;

public class SimpleProjectileDef extends NodePool {

	private AnimationData animationData;
	private Hashtable resources;
	private String flightSpriteName, impactSpriteName;
	private int effectId,finishEffectId;

	public SimpleProjectileDef(AnimationData animationData,Hashtable resources,String flightSpriteName,String impactSpriteName,int effectId,int finishEffectId) {
		this.animationData = animationData;
		this.resources = resources;
		this.flightSpriteName = flightSpriteName;
		this.impactSpriteName = impactSpriteName;
		this.effectId = effectId;
		this.finishEffectId = finishEffectId;
	}

	/**
	 * Each node gets its own AnimationSequence objects, so projectiles in flight advance their
	 * frames independently. The sequences are found by name through findAnimIndex.
	 */
	public ListNode createNode() {
		AnimationSequence flightSprite = new AnimationSequence(animationData.findAnimIndex(flightSpriteName),animationData,resources );
		AnimationSequence impactSprite = new AnimationSequence(animationData.findAnimIndex(impactSpriteName),animationData,resources);
		return new SimpleProjectile(this,effectId,finishEffectId, flightSprite,impactSprite);
	}

}
