/*
 * Extends ControllerResponse with twelve plain fields: strings and an int that describe one entry,
 * three boolean flags, and PlayerStats2 values for an owner and for a list of options. Each setter
 * stores its argument unchanged and each getter returns it, with no checks.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: name, title, description, owner, icon, url, region, priority, locked, archived, visible, options.
 */
public class CatalogEntryResponse extends ControllerResponse {
	private String name;
	private String title;
	private String description;
	/**
	 * owner and options are independent fields, so setting one never updates the other.
	 */
	private PlayerStats2 owner;
	private String icon;
	private String url;
	private String region;
	private int priority;
	/**
	 * The three flags are separate booleans, each false until set, so any mix can be stored, such
	 * as locked and archived together.
	 */
	private boolean locked;
	private boolean archived;
	private boolean visible;
	/**
	 * options keeps the caller's array rather than a copy, and it is null, not empty, until
	 * setOptions runs.
	 */
	private PlayerStats2[] options;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PlayerStats2 getOwner() {
		return owner;
	}

	public void setOwner(PlayerStats2 owner) {
		this.owner = owner;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isArchived() {
		return archived;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public PlayerStats2[] getOptions() {
		return options;
	}

	public void setOptions(PlayerStats2[] options) {
		this.options = options;
	}
}
