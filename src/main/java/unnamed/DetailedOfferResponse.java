/*
 * Extends ControllerResponse with two ints, a primary Vehicle, two strings, a long timestamp, an
 * enabled flag and arrays of Member, Vehicle and MenuItem2 values. Every setter stores its
 * argument as given, with no checks.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with a nation position: war merit (count), prestige (kind), the player's own office, the
 * two top officials' names, the countdown time, whether promotion is open, ranks, other offices
 * and rules.
 */
public class DetailedOfferResponse extends ControllerResponse {
	private int kind;
	private int count;
	/**
	 * primary and extras both hold Vehicle values but are separate fields; nothing here says
	 * whether primary also appears in extras.
	 */
	private Vehicle primary;
	private String title;
	private String subtitle;
	/**
	 * timestamp is a long whose unit this class does not fix, so any countdown worked out from it
	 * must use the same clock as the code that set it.
	 */
	private long timestamp;
	private boolean enabled;
	private Member[] tiers;
	private Vehicle[] extras;
	private MenuItem2[] rules;

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Vehicle getPrimary() {
		return primary;
	}

	public void setPrimary(Vehicle primary) {
		this.primary = primary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Member[] getTiers() {
		return tiers;
	}

	public void setTiers(Member[] tiers) {
		this.tiers = tiers;
	}

	public Vehicle[] getExtras() {
		return extras;
	}

	public void setExtras(Vehicle[] extras) {
		this.extras = extras;
	}

	public MenuItem2[] getRules() {
		return rules;
	}

	public void setRules(MenuItem2[] rules) {
		this.rules = rules;
	}
}
