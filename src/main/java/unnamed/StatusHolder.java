/*
 * Holds one Grid2 stored under the name status, null until set.
 */
package unnamed;

public class StatusHolder {
	private Grid2 status;
	
	public Grid2 getStatus() {
		return this.status;
	}
	
	public void setStatus(Grid2 status) {
		this.status = status;
	}
}
