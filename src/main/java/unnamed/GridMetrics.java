package unnamed;

import com.brinefen.component.GridComponent;

/**
 * Supplies column, row and spacing figures for a grid and draws single cells.
 */
public interface GridMetrics {
	int getColumnCount(GridComponent paramGridComponent);

	/**
	 * Draws one cell; the meaning of each integer argument is left to implementations.
	 */
	void layoutCell(GridComponent paramGridComponent,
			Graphics paramGraphics, int paramInt1, int paramInt2,
			int paramInt3, boolean paramBoolean, int paramInt4, int paramInt5,
			int paramInt6, int paramInt7);

	int getRowCount(GridComponent paramGridComponent);

	int getCellSpacing(GridComponent paramGridComponent);
}
