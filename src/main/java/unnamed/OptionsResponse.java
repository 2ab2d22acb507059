/*
 * Adds two ints and four typed arrays to the common reply header, each stored by reference through
 * its setter.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: mode, flags, groups, options, choices, extras.
 */
public class OptionsResponse extends ControllerResponse {
	/**
	 * mode and flags are stored as raw ints; this class interprets neither.
	 */
	private int mode;
	private int flags;
	/**
	 * The four arrays are independent: nothing links their lengths or positions, so index i in
	 * groups need not match index i in options.
	 */
	private Range[] groups;
	private Player[] options;
	private Shop[] choices;
	private SweepSelection[] extras;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public Range[] getGroups() {
		return groups;
	}

	public void setGroups(Range[] groups) {
		this.groups = groups;
	}

	public Player[] getOptions() {
		return options;
	}

	public void setOptions(Player[] options) {
		this.options = options;
	}

	public Shop[] getChoices() {
		return choices;
	}

	public void setChoices(Shop[] choices) {
		this.choices = choices;
	}

	public void setExtras(SweepSelection[] extras) {
		this.extras = extras;
	}
}
