/*
 * Singleton that builds an AnimationSequence for an equipment name from the icon.bin data set that
 * ResourceCache provides. It looks up the animation named "装备_" plus the name.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class IconLoader
{
	private static IconLoader instance;
	
	private IconLoader()
	{
		
	}
	
	public static IconLoader getInstance()
	{
		if (instance == null)
		{
			instance = new IconLoader();
		}
		return instance;
	}
	
	public AnimationSequence loadIcon(String name)
	{
		AnimationData animData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		// findAnimIndex yields -1 when no animation has this name, which the branch below tests.
		int index = animData.findAnimIndex("装备_" + name);
		int animIndex;
		// Fall back to the default equipment icon when none exists for this name
		if (index == -1)
		{
			animIndex = animData.findAnimIndex("装备默认");
		}
		else
		{
			animIndex = index;
		}
		AnimationSequence equipIcon = new AnimationSequence(animIndex, animData, null);
		return equipIcon;
	}
}
