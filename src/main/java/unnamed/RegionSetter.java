/*
 * Holds one Flags value, null until setRegion stores it.
 */
package unnamed;

public class RegionSetter {
	private Flags region;
	
	public void setRegion(Flags region) {
		this.region = region;
	}
}
