/*
 * Groups a Profile2 with slot and durability ints, and each setter stores its value with no range
 * check.
 */
package unnamed;

public class EquipmentSlot {
	private Profile2 equipment;
	private int slot;
	private int durability;
	
	public void setSlot(int slot) {
		this.slot = slot;
	}
	
	public void setEquipment(Profile2 equipment) {
		this.equipment = equipment;
	}
	
	public void setDurability(int durability) {
		this.durability = durability;
	}
}
