/*
 * Response carrying an array of GridLayout tiles, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class TileListResponse extends ControllerResponse {
	private GridLayout[] tiles;

	public void setTiles(GridLayout[] geoMapTiles) {
		this.tiles = geoMapTiles;
	}

	public GridLayout[] getTiles() {
		return tiles;
	}
}
