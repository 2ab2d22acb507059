package unnamed;

/**
 * Data decoded by AccountInfoReader2: description, name, duration.
 */
public class Achievement {
	private String description;
	private String name;
	private long duration;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
