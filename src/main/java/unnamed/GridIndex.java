package unnamed;

import com.brinefen.component.GridComponent;

public class GridIndex {

	public static int indexOf(GridComponent grid, int pindex, int yindex,
			int xindex) {
		return pindex * grid.getColumnCount() * grid.getRowCount() + yindex
				* grid.getColumnCount() + xindex;
	}
}
