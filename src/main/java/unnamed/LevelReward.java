/*
 * Pairs an int level with a Chat object stored under the name reward, and both setters store their
 * values unchecked.
 */
package unnamed;

public class LevelReward {
	private int level;
	private Chat reward;
	
	public int getLevel() {
		return this.level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setReward(Chat reward) {
		this.reward = reward;
	}
	
	public Chat getReward() {
		return this.reward;
	}
}
