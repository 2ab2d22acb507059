/*
 * Both account record callbacks copy portals and quests into the registry, but only for a non-null
 * response whose ok value is 1 and that is not premium; otherwise the old arrays stay.
 */
package unnamed;

class MapObjectRegistryHandler extends GameListenerAdapter {
    final MapObjectRegistry registry;

    MapObjectRegistryHandler(MapObjectRegistry outer) {
        registry = outer;
    }

    @Override
    public void onC(AccountRecordResponse response) {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        if(response != null && response.get_ok() == 1 && !response.isPremium()) {
            registry.buildings = response.getPortals();
            registry.tileDefs = response.getQuests();
        }
    }
}
