/*
 * Pairs an int priority with a Config stored under the name target, each set separately.
 */
package unnamed;

public class TargetPriority {
	private int priority;
	private Config target;
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setTarget(Config target) {
		this.target = target;
	}
}
