/*
 * Pairs an Insets value with a Summary2 value; both are held by reference and are null until their
 * setters run.
 */
package unnamed;

/**
 * A battle link: the field it points at and the field's owner.
 */
public class Connection2 {
	private Insets primary;
	private Summary2 secondary;

	public Insets getPrimary() {
		return primary;
	}

	public void setPrimary(Insets primary) {
		this.primary = primary;
	}

	public Summary2 getSecondary() {
		return secondary;
	}

	public void setSecondary(Summary2 secondary) {
		this.secondary = secondary;
	}
}
