/*
 * Holds one composite record: two long times, a label, an int index, three nested objects
 * (Summary, Profile3, Profile) and two Squad arrays. Nested objects and arrays are kept by
 * reference, so a Record shares them with the code that built them, and each stays null until its
 * setter runs.
 */
package unnamed;

/**
 * Data decoded by PlayerProfileReader: createdAt, label, index, config, source, updatedAt, settings, items, extras.
 */
public class Record {
	/**
	 * createdAt and updatedAt are set separately; nothing keeps updatedAt at or after createdAt.
	 */
	private long createdAt;
	private String label;
	private int index;
	private Summary config;
	private Profile3 source;
	private long updatedAt;
	private Profile settings;
	/**
	 * Same element type as extras but a separate array; nothing here merges or deduplicates the
	 * two.
	 */
	private Squad[] items;
	private Squad[] extras;

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Summary getConfig() {
		return config;
	}

	public void setConfig(Summary config) {
		this.config = config;
	}

	public Profile3 getSource() {
		return source;
	}

	public void setSource(Profile3 source) {
		this.source = source;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Profile getSettings() {
		return settings;
	}

	public void setSettings(Profile settings) {
		this.settings = settings;
	}

	public Squad[] getItems() {
		return items;
	}

	public void setItems(Squad[] items) {
		this.items = items;
	}

	public Squad[] getExtras() {
		return extras;
	}

	public void setExtras(Squad[] extras) {
		this.extras = extras;
	}
}
