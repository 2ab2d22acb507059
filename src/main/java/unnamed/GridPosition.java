/*
 * Carries one decoded column and row pair as two independent ints; nothing ties them to a grid
 * size or rejects negative values.
 */
package unnamed;

/**
 * Data decoded by PairRecordReader: column, row.
 */
public class GridPosition {
	private int column;
	private int row;

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}
}
