package unnamed;

/**
 * Data decoded by DungeonReader: listener, active, values.
 */
public class ValueSet {
	private CombatUnit listener;
	private boolean active;
	private int[] values;

	public CombatUnit getListener() {
		return listener;
	}

	public void setListener(CombatUnit listener) {
		this.listener = listener;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}
}
