/*
 * Holds two AnimationSequence icons and three strings, all fixed by the constructor. There are no
 * setters, so changing any value needs a new instance.
 */
package unnamed;

/**
 * Fixed description of one technology: its icon, its small icon and its texts. TechManager makes
 * one for each tech id when it starts.
 */
public class TechInfo {
	/**
	 * Each field is assigned once in the constructor and only read after that; null arguments are
	 * stored as given.
	 */
	private AnimationSequence icon;
	private AnimationSequence smallIcon;
	private String name;
	private String description;
	private String function;

	public TechInfo(AnimationSequence icon, AnimationSequence smallIcon, String name, String description,
			String function) {
		this.icon = icon;
		this.smallIcon = smallIcon;
		this.name = name;
		this.description = description;
		this.function = function;
	}

	public AnimationSequence getIcon() {
		return icon;
	}

	/**
	 * The small icon, shown on the building while the tech is researched.
	 */
	public AnimationSequence getAnimation() {
		return smallIcon;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The short description of what the tech does.
	 */
	public String getFunction() {
		return function;
	}
}
