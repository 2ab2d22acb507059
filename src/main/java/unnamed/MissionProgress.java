/*
 * Pairs a Dungeon with an int progress; progress starts at 0 and setProgress takes any int without
 * bounds.
 */
package unnamed;

public class MissionProgress {
	private Dungeon mission;
	private int progress;
	
	public Dungeon getMission() {
		return this.mission;
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public void setMission(Dungeon mission) {
		this.mission = mission;
	}
	
	public int getProgress() {
		return this.progress;
	}
}
