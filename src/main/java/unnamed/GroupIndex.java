/*
 * Pairs a Hero stored under the name group with an index and a weight; the three setters are
 * independent and accept any value, including null for group.
 */
package unnamed;

public class GroupIndex {
	private int index;
	private Hero group;
	private int weight;
	
	public int getIndex() {
		return this.index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setGroup(Hero group) {
		this.group = group;
	}
	
	public Hero getGroup() {
		return this.group;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public int getWeight() {
		return this.weight;
	}
}
