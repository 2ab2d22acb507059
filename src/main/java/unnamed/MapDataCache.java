/*
 * Stores map data arrays and a table of pager entries keyed by page index, all filled by its
 * registered handler from successful responses; the getters hand out the stored arrays, which are
 * null until data arrives.
 */
package unnamed;

import java.util.Hashtable;

/**
 * 地图缓存：负责地图数据的存储和查询
 *  1.MapDataHandler.java
 */
public class MapDataCache {
	private static MapDataCache instance;
	GridPosition[] stages;
	IntRange[] intRanges;
	FrameRange[] frameRanges;
	NamedValue[] namedValues;
	/**
	 * Keys are page indexes turned into strings, so getEntry converts its id with String.valueOf
	 * to match; an id not present gives null.
	 */
	Hashtable entriesById = new Hashtable();

	private GameListenerAdapter handler = new MapDataHandler(this);

	private MapDataCache() {
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static MapDataCache getInstance() {
		if (instance == null) {
			instance = new MapDataCache();
		}
		return instance;
	}

	public Pager getEntry(int id) {
		// The cast fails if anything other than Pager objects is put into the table.
		return (Pager) this.entriesById.get(String.valueOf(id));
	}

	public GridPosition[] getStages() {
		return this.stages;
	}

	public IntRange[] getIntRanges() {
		return this.intRanges;
	}

	public FrameRange[] getFrameRanges() {
		return this.frameRanges;
	}

	public NamedValue[] getNamedValues() {
		return this.namedValues;
	}
}
