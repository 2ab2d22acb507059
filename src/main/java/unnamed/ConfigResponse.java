/*
 * Extends ControllerResponse with a count, an enabled flag, a title, Detail tags and BookRecord
 * entries.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: count, enabled, title, tags, entries.
 */
public class ConfigResponse extends ControllerResponse {
	/**
	 * count is set apart from entries, so it need not equal entries.length; nothing here keeps the
	 * two in step.
	 */
	private int count;
	private boolean enabled;
	private String title;
	private Detail[] tags;
	private BookRecord[] entries;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Detail[] getTags() {
		return tags;
	}

	public void setTags(Detail[] tags) {
		this.tags = tags;
	}

	public BookRecord[] getEntries() {
		return entries;
	}

	public void setEntries(BookRecord[] entries) {
		this.entries = entries;
	}
}
