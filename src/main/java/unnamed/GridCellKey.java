/*
 * Key for one grid cell, built from the grid, page, row, column, width and height. Equality and
 * hash use only grid, page, row and column, so two keys for the same cell with different width or
 * height are equal.
 */
package unnamed;

import com.brinefen.component.GridComponent;

public class GridCellKey {
	private GridComponent grid;
	private int page;
	private int row;
	private int column;
	private int width;
	private int height;

	public GridCellKey(GridComponent grid, int page, int row, int column,
			int width, int height) {
		this.grid = grid;
		this.page = page;
		this.row = row;
		this.column = column;
		this.width = width;
		this.height = height;
	}

	public int getPage() {
		return this.page;
	}

	public int getColumn() {
		return this.column;
	}

	public GridComponent getGrid() {
		return this.grid;
	}

	public int getRow() {
		return this.row;
	}

	public int getWidth() {
		return this.width;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GridCellKey localGridCellKey = (GridCellKey) obj;
		if (this.column != localGridCellKey.column)
			return false;
		if (this.page != localGridCellKey.page)
			return false;
		if (this.grid == null) {
			if (localGridCellKey.grid != null)
				return false;
		} else if (!this.grid.equals(localGridCellKey.grid))
			return false;
		return this.row == localGridCellKey.row;
	}

	public int getHeight() {
		return this.height;
	}

	public int hashCode() {
		// Folds column, page, grid hash (0 if null) and row with factor 31; e.g. column 1, page 2,
		// null grid, row 3 gives ((31 * 32 + 2) * 31 + 0) * 31 + 3 = 955237.
		int i = 31 * (this.column + 31) + this.page;
		i = i * 31 + (this.grid == null ? 0 : this.grid.hashCode());
		return i * 31 + this.row;
	}
}
