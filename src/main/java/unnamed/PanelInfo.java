/*
 * Holds a set of display values: a priority, several text strings, visible, active and locked
 * flags, a level and a cost. Each value is set and read independently, with no ordering,
 * validation or defaults beyond Java's own.
 */
package unnamed;

public class PanelInfo {
	/**
	 * priority is only stored, and no code here sorts or compares entries by it; any int is
	 * accepted.
	 */
	private int priority;
	private String title;
	private String subtitle;
	private String footer;
	private boolean visible;
	private boolean active;
	private String iconUrl;
	private int level;
	private String tooltip;
	/**
	 * locked and active are separate fields, so a panel can hold locked true and active true at
	 * once.
	 */
	private boolean locked;
	/**
	 * cost accepts any int; for example, setCost(-5) stores -5 and getCost returns it.
	 */
	private int cost;
	private String message;
	
	public int getPriority() {
		return this.priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public String getSubtitle() {
		return this.subtitle;
	}
	
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public String getFooter() {
		return this.footer;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	public boolean isActive() {
		return this.active;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getIconUrl() {
		return this.iconUrl;
	}
	
	public int getLevel() {
		return this.level;
	}
	
	public String getTooltip() {
		return this.tooltip;
	}
	
	public boolean isLocked() {
		return this.locked;
	}
	
	public int getCost() {
		return this.cost;
	}
	
	public String getMessage() {
		return this.message;
	}
}
