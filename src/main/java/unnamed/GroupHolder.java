/*
 * Holds one ItemGroup reference, null until setGroup stores it.
 */
package unnamed;

public class GroupHolder {
	private ItemGroup group;
	
	public ItemGroup getGroup() {
		return this.group;
	}
	
	public void setGroup(ItemGroup group) {
		this.group = group;
	}
}
