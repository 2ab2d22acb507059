/*
 * Holds one Viewport stored under the name stats, null until set.
 */
package unnamed;

public class StatsHolder {
	private Viewport stats;
	
	public Viewport getStats() {
		return this.stats;
	}
	
	public void setStats(Viewport stats) {
		this.stats = stats;
	}
}
