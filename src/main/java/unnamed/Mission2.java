/*
 * Holds one decoded mission entry as ten plain fields, all ints except the two texts. The setters
 * store values unchecked and the getters return them unchanged.
 */
package unnamed;

/**
 * Data decoded by BoundsReader: progress, maxLevel, missionName, deadline, stepCount, difficulty, description, reward, revision, minLevel.
 */
public class Mission2 {
	/**
	 * progress and stepCount are separate values; nothing keeps progress within 0 to stepCount.
	 */
	private int progress;
	/**
	 * maxLevel and minLevel are independent; nothing checks minLevel <= maxLevel, so an inverted
	 * pair is kept as given.
	 */
	private int maxLevel;
	private String missionName;
	/**
	 * An int here, unlike the long expireTime in Mission, so whatever it carries must fit in 32
	 * bits.
	 */
	private int deadline;
	private int stepCount;
	private int difficulty;
	private String description;
	private int reward;
	private int revision;
	private int minLevel;

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public String getMissionName() {
		return missionName;
	}

	public void setMissionName(String missionName) {
		this.missionName = missionName;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}
}
