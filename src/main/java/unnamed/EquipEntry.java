/*
 * Pairs an Ability with its equipment icon, which is loaded once in the constructor through
 * IconLoader by the ability's name.
 */
package unnamed;

public class EquipEntry
{
	private Ability data;
	private AnimationSequence icon;
	
	public EquipEntry(Ability data_)
	{
		data = data_;
		icon = IconLoader.getInstance().loadIcon(data_.getName());
	}
	
	public AnimationSequence getIcon()
	{
		return this.icon;
	}
	
	public Ability getData()
	{
		return this.data;
	}
}
