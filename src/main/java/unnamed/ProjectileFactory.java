/*
 * Builds the projectile pool for a projectile id. It loads every flight frame and any non-empty
 * landing animation into the shared animation data and resources, then chooses a pool class by
 * bullet type, passing it the fire and landing sound ids.
 */
package unnamed;

import java.util.Hashtable;

public class ProjectileFactory {
	public static NodePool createProjectileDef(int projectileId,AnimationData animationData,Hashtable resources)
	{
		String str[] = BattleStrings.getInstance().getBulletFrames(projectileId);
		for (int i=0; i<str.length; i++)
		   ResourceLoader.loadTexts(str[i], animationData,resources);
		String lastFrame = BattleStrings.getInstance().getBulletLandAnimation(projectileId);
			if (lastFrame!=null && lastFrame.length()>0)
			ResourceLoader.loadTexts(lastFrame, animationData,resources);

		int bulletType = BattleStrings.getInstance().getBulletType(projectileId);
		int fireId = BattleStrings.getInstance().getBulletFireSound(projectileId);
		int landId = BattleStrings.getInstance().getBulletLandSound(projectileId);

		switch(bulletType)
		{
			case 1:
			return new BattleSpriteFactory(animationData,resources,str,lastFrame,fireId,landId);
			case 2:
			// Type 2 uses only the first flight frame name.
			return new SimpleProjectileDef(animationData,resources,str[0],lastFrame,fireId,landId);

		}
		// Bullet types other than 1 and 2 give null, so callers must handle a missing pool.
		return null;
	}
}
