/*
 * Lazily created singleton that holds building display configs and per-building records. The
 * constructor registers a handler that fills recordsByKey from account record responses. It builds
 * a config for each building type from icon animation data and building texts, then creates slots
 * for types 2 through 6. All keys are the decimal strings of ids.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class BuildingManager {

	private static BuildingManager instance;

	private Hashtable buildingsById = new Hashtable();
	Hashtable recordsByKey = new Hashtable();
	private GameListenerAdapter listener;
	private BuildingSlot[] slots;

	private BuildingManager() {
		listener = new BuildingRecordHandler(this);
		EventBroadcaster.getInstance().addHandler(listener);

		BuildingTexts buildingText = BuildingTexts
				.getInstance();

		AnimationData buildingBundle = ResourceCache.getInstance()
				.getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		int[] buildingIds = { -1, 0, 1, 2, 3, 4, 5, 6 };
		buildingsById.clear();
		for (int i = 0; i < buildingIds.length; i++) {
			// A type without its own animation falls back to the default building animation.
			int animIndex = buildingBundle.findAnimIndex("建筑_" + buildingIds[i]);
			if (animIndex == -1) {
				animIndex = buildingBundle.findAnimIndex("建筑默认");
			}
			AnimationSequence icon = new AnimationSequence(animIndex,
					buildingBundle, null);
			BuildingConfig cfg = new BuildingConfig(icon, buildingText
					.getBuildingAnimation(buildingIds[i]), buildingText
					.getBuildingName(buildingIds[i]), buildingText
					.getBuildingDescription(buildingIds[i]), buildingText
					.getEffectName(buildingIds[i]), buildingIds[i]);
			buildingsById.put(String.valueOf(cfg.getType()), cfg);
		}

		int[] slotIds = { 2, 3, 4, 5, 6 };
		slots = new BuildingSlot[slotIds.length];
		for (int i = 0; i < slots.length; i++) {
			// Each slot takes the type-1 record present when the manager is built.
			slots[i] = new BuildingSlot(getBuilding(slotIds[i]),
					getRecord(slotIds[i], 1));
		}
	}

	public static BuildingManager getInstance() {
		if (instance == null) {
			instance = new BuildingManager();
		}
		return instance;
	}

	public BuildingConfig getBuilding(int id) {
		return (BuildingConfig) buildingsById.get(String.valueOf(id));
	}

	public CharacterStats getRecord(int id, int type) {
		// Two-level lookup, id then type, both as strings; returns null when either level is
		// absent. getRecord(3, 1) reads recordsByKey["3"]["1"].
		return !recordsByKey.containsKey(String.valueOf(id)) ? null : !((Hashtable) recordsByKey
				.get(String.valueOf(id))).containsKey(String
				.valueOf(type)) ? null : (CharacterStats) ((Hashtable) recordsByKey
				.get(String.valueOf(id))).get(String.valueOf(type));
	}

	public BuildingSlot[] getSlots() {
		return slots;
	}

}
