/*
 * Holds one Palette reward, null until setReward stores it.
 */
package unnamed;

public class RewardHolder {
	private Palette reward;
	
	public Palette getReward() {
		return this.reward;
	}
	
	public void setReward(Palette reward) {
		this.reward = reward;
	}
}
