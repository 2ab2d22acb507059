package unnamed;

import com.brinefen.component.GridComponent;

/**
 * Supplies the selected row and column and the page count for a grid and draws single cells.
 */
public interface GridMetrics {
	int getSelectedColumn(GridComponent paramGridComponent);

	void layoutCell(GridComponent paramGridComponent,
			Graphics paramGraphics, int page, int row,
			int column, boolean focus, int x, int y,
			int width, int height);

	int getSelectedRow(GridComponent paramGridComponent);

	int getGridPageCount(GridComponent paramGridComponent);
}
