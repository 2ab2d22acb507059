/*
 * Named entry with a count and a Detail array; the array is stored and returned by reference, so
 * changes made through either side are shared.
 */
package unnamed;

/**
 * Data decoded by SkillListReader: name, count, modifiers.
 */
public class Effect {
	private String name;
	private int count;
	private Detail[] modifiers;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Detail[] getModifiers() {
		return modifiers;
	}

	public void setModifiers(Detail[] modifiers) {
		this.modifiers = modifiers;
	}
}
