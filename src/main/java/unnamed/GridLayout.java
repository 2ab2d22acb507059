/*
 * Holds one city row as plain mutable fields: a decoder fills it through the setters and list
 * screens read it back through the getters, with no checking, conversion or derived value in
 * between. A new instance reads 0 from every int and false from enabled until the matching setter
 * runs.
 */
package unnamed;

/**
 * A city row in city lists: fief count, production type (mode), city id (rowIndex), title, bonus
 * or nation (flags), city scale (colIndex) and x, y.
 */
public class GridLayout {
	private int cellSize;
	private int padding;
	private int mode;
	private int colCount;
	private int rowCount;
	private int rowIndex;
	private int spacing;
	/**
	 * The only reference field, so getText is the one getter that can return null: before setText
	 * runs, or after setText(null).
	 */
	private String text;
	private int flags;
	private int colIndex;
	private int x;
	private int y;
	private boolean enabled;

	public int getCellSize() {
		return cellSize;
	}

	public void setCellSize(int cellSize) {
		this.cellSize = cellSize;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getColIndex() {
		return colIndex;
	}

	public void setColIndex(int colIndex) {
		this.colIndex = colIndex;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
