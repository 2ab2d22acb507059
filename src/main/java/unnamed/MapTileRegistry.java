/*
 * Lazily created singleton that keeps map tiles (PlayerVitals) in a table keyed by "health,mana"
 * strings. Its event handler fills the table from full account records and from single achievement
 * updates; lookups go either straight to a coordinate or scan every stored tile.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class MapTileRegistry {
	private static MapTileRegistry instance;
	Hashtable tiles;
	private GameListenerAdapter tileHandler;

	private MapTileRegistry() {
		tiles = new Hashtable();
		tileHandler = new MapTileRegistryHandler(this);
		EventBroadcaster.getInstance().addHandler(tileHandler);
	}

	public static MapTileRegistry getInstance() {
		if(instance == null) {
			instance = new MapTileRegistry();
		}
		return instance;
	}

	void storeTiles(AccountRecordResponse response) {
		// A null array leaves the table untouched; otherwise the table is cleared and rebuilt, and
		// a later entry with the same coordinates replaces an earlier one.
		if(response.getAchievements() != null) {
			tiles.clear();
			for (int i = 0; i < response.getAchievements().length; i++) {
				String coord = response.getAchievements()[i].getHealth() + "," + response.getAchievements()[i].getMana();
				tiles.put(coord, response.getAchievements()[i]);
			}
		}
	}

	/**
	 * Linear scan that returns the first tile, in hashtable order, whose gold value equals id, or
	 * null if none matches.
	 */
	public PlayerVitals findById(int id) {
		PlayerVitals tile;
		Enumeration elements = tiles.elements();
		while(elements.hasMoreElements()) {
			tile = (PlayerVitals) elements.nextElement();
			if(tile.getGold() == id) {
				return tile;
			}
		}
		return null;
	}

	public PlayerVitals findAt(int x, int y) {
		return (PlayerVitals) tiles.get(x + "," + y);
	}

	public int countByType(int type) {
		Enumeration elements = tiles.elements();
		int count = 0;
		while(elements.hasMoreElements()) {
			if(((PlayerVitals)elements.nextElement()).getStamina() == type) {
				count++;
			}
		}
		return count;
	}
}
