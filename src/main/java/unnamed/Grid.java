/*
 * Holds what a battle win yields, as counts and reward arrays; each setter stores its value as
 * given, and the getters return the same objects.
 */
package unnamed;

/**
 * A battle result's gains: copper (height), food (width), exp (rows), wins (columns), equipment
 * rewards (tiles) and item rewards (buttons).
 */
public class Grid {
	private int depth;
	/**
	 * Counts take any int, with no sign check.
	 */
	private int height;
	private int rows;
	private int width;
	private int columns;
	/**
	 * Both arrays start null and are kept by reference, so code that iterates them has to check
	 * for null first.
	 */
	private Reward[] tiles;
	private Detail[] buttons;

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public Reward[] getTiles() {
		return tiles;
	}

	public void setTiles(Reward[] tiles) {
		this.tiles = tiles;
	}

	public Detail[] getButtons() {
		return buttons;
	}

	public void setButtons(Detail[] buttons) {
		this.buttons = buttons;
	}
}
