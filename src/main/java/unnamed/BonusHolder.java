/*
 * Holds one ValueSet bonus, null until setBonus stores it.
 */
package unnamed;

public class BonusHolder {
	private ValueSet bonus;
	
	public ValueSet getBonus() {
		return this.bonus;
	}
	
	public void setBonus(ValueSet bonus) {
		this.bonus = bonus;
	}
}
