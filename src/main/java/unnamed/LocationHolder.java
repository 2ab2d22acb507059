package unnamed;

/**
 * Holds one Friend location, null until set.
 */
public class LocationHolder {
	private Friend location;
	
	public Friend getLocation() {
		return this.location;
	}
	
	public void setLocation(Friend location) {
		this.location = location;
	}
}
