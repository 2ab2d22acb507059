/*
 * Holds two ints, row and column, each set and read back unchanged; both start at 0.
 */
package unnamed;

/**
 * Data decoded by BountyReader: row, column.
 */
public class Bounty {
	private int row;
	private int column;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
