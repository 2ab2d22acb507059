/*
 * Holds one Schedule stored under the name settings, null until set.
 */
package unnamed;

public class SettingsHolder {
	private Schedule settings;
	
	public Schedule getSettings() {
		return this.settings;
	}
	
	public void setSettings(Schedule settings) {
		this.settings = settings;
	}
}
