/*
 * Holds a name string and a code string with an int count, each set separately; count starts at 0.
 */
package unnamed;

public class NameCount {
	private String name;
	private int count;
	private String code;
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
}
