/*
 * Pairs an int value with a name, each stored as given; value is 0 and name null on a new
 * instance.
 */
package unnamed;

/**
 * Data decoded by TagDecoder: value, name.
 */
public class NamedValue {
	private int value;
	private String name;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
