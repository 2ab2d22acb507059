/*
 * Holds one decoded daily quest as plain fields, each stored as given and read back unchanged; the
 * strings stay null until their setters run.
 */
package unnamed;

/**
 * A daily quest: requirements (url), description, quest id (priority), title, goal text (icon) and
 * whether it can be completed (enabled).
 */
public class Notice {
	private String url;
	private String tooltip;
	private String description;
	/**
	 * priority carries the quest id, so lookups of a quest go through getPriority.
	 */
	private int priority;
	private String title;
	private String icon;
	/**
	 * false on a new instance, so a quest reads as not completable until setEnabled(true) runs.
	 */
	private boolean enabled;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
