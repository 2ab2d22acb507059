package unnamed;

/**
 * Holds one WidgetLayout location, null until set.
 */
public class LocationHolder {
	private WidgetLayout location;
	
	public WidgetLayout getLocation() {
		return this.location;
	}
	
	public void setLocation(WidgetLayout location) {
		this.location = location;
	}
}
