/*
 * Groups a TimeRange stored under the name skill with int rank and points, which are separate, so
 * setting one never changes the other.
 */
package unnamed;

public class SkillRank {
	private TimeRange skill;
	private int rank;
	private int points;
	
	public TimeRange getSkill() {
		return this.skill;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public void setSkill(TimeRange skill) {
		this.skill = skill;
	}
	
	public int getRank() {
		return this.rank;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public int getPoints() {
		return this.points;
	}
}
