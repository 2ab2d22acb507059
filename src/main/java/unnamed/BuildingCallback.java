/*
 * Callback that receives the GameState when a building is ready.
 */
package unnamed;

public interface BuildingCallback {
	void onBuildingReady(GameState city);
}
