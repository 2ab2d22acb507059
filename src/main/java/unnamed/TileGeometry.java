/*
 * Maps a cell's column and row to screen pixels and gives the cell size, which MarchRouteLayer
 * uses to find cell centres.
 */
package unnamed;

public interface TileGeometry {
    int getCellWidth();

    int getCellHeight();

    int toScreenX(int col, int row);

    int toScreenY(int col, int row);
}
