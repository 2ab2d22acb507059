/*
 * Lazily created singleton that holds the Zone and Option arrays its event handler copies from
 * accepted account records; findById scans the zones by count value.
 */
package unnamed;

public class MapObjectRegistry {
	private static MapObjectRegistry instance;
	Zone[] buildings;
	Option[] tileDefs;
	private GameListenerAdapter handler;

	private MapObjectRegistry() {
		handler = new MapObjectRegistryHandler(this);
		EventBroadcaster.getInstance().addHandler(handler);
	}

	public static MapObjectRegistry getInstance() {
		if(instance == null) {
			instance = new MapObjectRegistry();
		}
		return instance;
	}

	public Zone findById(int id) {
		if(buildings != null) {
			for(int i=0; i<buildings.length; i++) {
				if(buildings[i].getCount() == id) {
					return buildings[i];
				}
			}
		}
		// Returned before any response has filled buildings, or when no zone's count equals id.
		return null;
	}
}
