/*
 * Holds one name string, null until setName stores it.
 */
package unnamed;

public class NameHolder {
	private String name;
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
