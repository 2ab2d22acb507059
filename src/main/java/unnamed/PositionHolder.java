/*
 * Holds one Profile3 reference, null until setPosition assigns it.
 */
package unnamed;

public class PositionHolder {
	private Profile3 position;
	
	public Profile3 getPosition() {
		return this.position;
	}
	
	public void setPosition(Profile3 position) {
		this.position = position;
	}
}
