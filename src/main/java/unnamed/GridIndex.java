/*
 * Flattens page, row and column into one index; with 3 rows and 4 columns, page 1, row 2, column 1
 * gives 12+8+1 = 21.
 */
package unnamed;

import com.brinefen.component.GridComponent;

public class GridIndex {

	public static int indexOf(GridComponent grid, int page, int row,
			int column) {
		return page * grid.getColumnCount() * grid.getRowCount() + row
				* grid.getColumnCount() + column;
	}
}
