/*
 * Holds one boolean, false until setFlag changes it, which isFlag reads back.
 */
package unnamed;

public class FlagHolder {
	private boolean flag;
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public boolean isFlag() {
		return this.flag;
	}
}
