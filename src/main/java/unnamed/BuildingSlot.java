/*
 * Pairs a building config with the record captured at construction; only the config is exposed.
 */
package unnamed;

public class BuildingSlot {

	private BuildingConfig building;
	private CharacterStats state;

	public BuildingSlot(BuildingConfig building, CharacterStats state) {
		this.building = building;
		this.state = state;
	}

	public BuildingConfig getBuilding() {
		return building;
	}

}
