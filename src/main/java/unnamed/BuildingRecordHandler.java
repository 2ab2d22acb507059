/*
 * Rebuilds the building manager's record table from account record responses.
 */
package unnamed;

import java.util.Hashtable;

class BuildingRecordHandler extends GameListenerAdapter {

	final BuildingManager manager;

	BuildingRecordHandler(BuildingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onD(AccountRecordResponse rsp) {
		// Only a successful, non-premium response replaces the table. It is cleared first, so
		// records missing from the reply disappear.
		if (rsp.get_ok() == 1 && !rsp.isPremium()) {
			manager.recordsByKey.clear();
			if (rsp.getBuffs() != null) {
				for (int i = 0; i < rsp.getBuffs().length; i++) {
					CharacterStats rec = rsp.getBuffs()[i];

					Hashtable typeMap;
					if (manager.recordsByKey
							.containsKey(String.valueOf(rec.getStrength()))) {
						typeMap = (Hashtable) manager.recordsByKey
								.get(String.valueOf(rec.getStrength()));
					} else {
						typeMap = new Hashtable();
						manager.recordsByKey.put(
								String.valueOf(rec.getStrength()), typeMap);
					}
					// Records are grouped by strength then agility, and a later record with the
					// same pair replaces the earlier one.
					typeMap.put(String.valueOf(rec.getAgility()), rec);
				}
			}
		}
	}

	@Override
	public void onC(AccountRecordResponse resp) {
		onD(resp);
	}

}
