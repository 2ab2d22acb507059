package unnamed;

/**
 * Stores a priority and a Target; there are no getters in this class.
 */
public class TargetPriority {
	private int priority;
	private Target target;
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setTarget(Target target) {
		this.target = target;
	}
}
