/*
 * Pairs a group name with its KeyValue entries; the array is stored and returned by reference, and
 * is null until set.
 */
package unnamed;

/**
 * Data decoded by ArrayRecordReader2: name, items.
 */
public class ItemGroup {
	private String name;
	private KeyValue[] items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public KeyValue[] getItems() {
		return items;
	}

	public void setItems(KeyValue[] items) {
		this.items = items;
	}
}
