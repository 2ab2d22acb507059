/*
 * Groups a TimeRange stored under the name skill with level, experience and cooldown ints; all
 * four start at Java defaults and are set independently.
 */
package unnamed;

public class SkillProgress {
	private TimeRange skill;
	private int level;
	private int experience;
	private int cooldown;
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setSkill(TimeRange skill) {
		this.skill = skill;
	}
	
	public void setExperience(int experience) {
		this.experience = experience;
	}
	
	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}
}
