/*
 * Holds one Summary stored under the name session, null until set.
 */
package unnamed;

public class SessionHolder {
	private Summary session;
	
	public Summary getSession() {
		return this.session;
	}
	
	public void setSession(Summary session) {
		this.session = session;
	}
}
