/*
 * Holds a player's status counts and a CatalogEntry array; values are stored unchecked and
 * returned unchanged.
 */
package unnamed;

/**
 * The player's status record: level (rows), max level, count (gap), limit (tileSize), hero page
 * slots (variant) and entries.
 */
public class Grid2 {
	private int cols;
	private int tileSize;
	private int rows;
	private int gap;
	/**
	 * Variant starts at 0 until set, so a record the reader never fills reports no hero page
	 * slots.
	 */
	private int variant;
	/**
	 * Null until set, and returned by reference.
	 */
	private CatalogEntry[] tiles;

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public int getTileSize() {
		return tileSize;
	}

	public void setTileSize(int tileSize) {
		this.tileSize = tileSize;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getVariant() {
		return variant;
	}

	public void setVariant(int variant) {
		this.variant = variant;
	}

	public CatalogEntry[] getTiles() {
		return tiles;
	}

	public void setTiles(CatalogEntry[] tiles) {
		this.tiles = tiles;
	}
}
