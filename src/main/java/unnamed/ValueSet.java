/*
 * Mutable holder pairing a CombatUnit with a boolean flag and an int array; setValues keeps the
 * array reference it is given, and the flag is read through getActive rather than isActive.
 */
package unnamed;

/**
 * A skill on offer to a hero: the skill, whether it can be learned now and the heroes that know
 * it.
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

	public boolean getActive() {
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
