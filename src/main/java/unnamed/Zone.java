package unnamed;

/**
 * Data decoded by ArenaReader: name, location, limit, count.
 */
public class Zone {
	private String name;
	private Grid location;
	private int limit;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Grid getLocation() {
		return location;
	}

	public void setLocation(Grid location) {
		this.location = location;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
