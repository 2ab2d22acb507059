/*
 * Holds one PlayerVitals reference, null until setAchievement stores it; the getter returns that
 * same object.
 */
package unnamed;

public class AchievementHolder {
	private PlayerVitals achievement;
	
	public PlayerVitals getAchievement() {
		return this.achievement;
	}
	
	public void setAchievement(PlayerVitals achievement) {
		this.achievement = achievement;
	}
}
