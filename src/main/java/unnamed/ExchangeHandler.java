/*
 * Event listener that keeps the exchange manager's cached availability flag current. Shop and
 * settings events recompute the flag, and an account record response replaces the item list before
 * recomputing it.
 */
package unnamed;

class ExchangeHandler extends GameListenerAdapter {
    final ExchangeManager manager;

    ExchangeHandler(ExchangeManager exchangeManager) {
        manager = exchangeManager;
    }

    @Override
    public void handle(ShopEntry entry) {
        manager.hasAvailableItems = manager.checkAvailableItems();
    }

    @Override
    public void handle(SettingsHolder settings) {
        manager.hasAvailableItems = manager.checkAvailableItems();
    }

    @Override
    public void onC(AccountRecordResponse response) {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        // A null, unsuccessful or premium response leaves the items and the flag unchanged.
        if (response == null || response.get_ok() != 1 || response.isPremium()) {
        }
        else {
            manager.items = response.getTowers();
            manager.hasAvailableItems = manager.checkAvailableItems();
        }
    }
}
