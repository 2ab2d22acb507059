/*
 * Mutable holder for one row: stage and position name Strings, a color String, the military and
 * prestige an entry requires, copper and grain amounts and a model year. Fields start null or 0,
 * and each setter stores its argument as given with no range check, so negative amounts pass
 * through unchanged.
 */
package unnamed;

/**
 * A nation official position: stage and position names, the war merit and prestige it requires and
 * the copper and grain it pays.
 */
public class Vehicle {
	private String color;
	private String stageName;
	private String positionName;
	private int requiredMilitary;
	private int requiredPrestige;
	private int copper;
	private int grain;
	private int modelYear;

	public void setColor(String color) {
		this.color = color;
	}

	public String getStageName() {
		return stageName;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public int getRequiredMilitary() {
		return requiredMilitary;
	}

	public void setRequiredMilitary(int requiredMilitary) {
		this.requiredMilitary = requiredMilitary;
	}

	public int getRequiredPrestige() {
		return requiredPrestige;
	}

	public void setRequiredPrestige(int requiredPrestige) {
		this.requiredPrestige = requiredPrestige;
	}

	public int getCopper() {
		return copper;
	}

	public void setCopper(int copper) {
		this.copper = copper;
	}

	public int getGrain() {
		return grain;
	}

	public void setGrain(int grain) {
		this.grain = grain;
	}

	public void setModelYear(int modelYear) {
		this.modelYear = modelYear;
	}
}
