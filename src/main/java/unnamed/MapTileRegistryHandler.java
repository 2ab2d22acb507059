/*
 * Keeps MapTileRegistry's table current: a single achievement is added, or replaces the entry at
 * its coordinates, while an accepted non-premium account record rebuilds the whole table through
 * storeTiles.
 */
package unnamed;

class MapTileRegistryHandler extends GameListenerAdapter {
    final MapTileRegistry registry;

    MapTileRegistryHandler(MapTileRegistry outer) {
        registry = outer;
    }

    @Override
    public void handle(AchievementHolder response) {
        if(response != null && response.getAchievement() != null) {
            String coord = response.getAchievement().getHealth() + "," + response.getAchievement().getMana();
            registry.tiles.put(coord, response.getAchievement());
        }
    }

    @Override
    public void onC(AccountRecordResponse response) {
        // Delegates so that both callbacks apply the same filter and the same update.
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        if(response != null && response.get_ok() == 1 && !response.isPremium()) {
            registry.storeTiles(response);
        }
    }
}
