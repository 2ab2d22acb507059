/*
 * Immutable record filled once by its constructor: id, type and value have getters but no setters,
 * so they can't change after construction.
 */
package unnamed;

/**
 * One map city from TileLinkLoader's table: its id, its talent type and the talent's level. The
 * list of linked cities that comes with it is not kept.
 */
public class HeroInfo {
	private int id;
	private int type;
	private int value;

	public HeroInfo(int id, int type, int value, String links) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}
}
