/*
 * All six values are taken in the constructor and only getters are offered, so an instance never
 * changes after it is built.
 */
package unnamed;

/**
 * Fixed description of one building type: its icon, the name of its animation on the field, its
 * texts and its type. BuildingManager makes one for each type when it starts.
 */
public class BuildingConfig {
	/**
	 * icon is the caller's AnimationSequence object itself, shared rather than copied, and the
	 * constructor does not check it against iconName or against null.
	 */
	private AnimationSequence icon;
	private String iconName;
	private String name;
	private String description;
	private String effectName;
	private int type;

	public BuildingConfig(AnimationSequence icon, String iconName, String name, String description,
			String effectName, int type) {
		this.icon = icon;
		this.iconName = iconName;
		this.name = name;
		this.description = description;
		this.effectName = effectName;
		this.type = type;
	}

	public AnimationSequence getIcon() {
		return icon;
	}

	public String getIconName() {
		return iconName;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getEffectName() {
		return effectName;
	}

	public int getType() {
		return type;
	}
}
