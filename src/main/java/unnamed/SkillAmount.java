/*
 * Pairs a TimeRange stored under the name skill with an int amount, and both are stored as given.
 */
package unnamed;

public class SkillAmount {
	private TimeRange skill;
	private int amount;
	
	public TimeRange getSkill() {
		return this.skill;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public void setSkill(TimeRange skill) {
		this.skill = skill;
	}
	
	public int getAmount() {
		return this.amount;
	}
}
