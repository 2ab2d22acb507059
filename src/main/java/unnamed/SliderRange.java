/*
 * Holds six ints and three strings with plain getters and setters. Every field except step can be
 * read back.
 */
package unnamed;

/**
 * An arena opponent: icon (minValue), legion (formatLabel), cooldown, nation (unitLabel), the id
 * to challenge (maxValue), name (iconName), rank (priority) and count.
 */
public class SliderRange {
	/**
	 * No check ties minValue to maxValue, so either one may be the larger.
	 */
	private int minValue;
	/**
	 * Stays null until setFormatLabel is called, as unitLabel and iconName stay null until their
	 * own setters run.
	 */
	private String formatLabel;
	private int cooldown;
	/**
	 * Has a setter only: setStep stores it and no getter returns it.
	 */
	private int step;
	private String unitLabel;
	private int maxValue;
	private String iconName;
	private int priority;
	private int count;

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public String getFormatLabel() {
		return formatLabel;
	}

	public void setFormatLabel(String formatLabel) {
		this.formatLabel = formatLabel;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getUnitLabel() {
		return unitLabel;
	}

	public void setUnitLabel(String unitLabel) {
		this.unitLabel = unitLabel;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
