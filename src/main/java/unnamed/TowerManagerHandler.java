/*
 * Fills TowerManager from server events. A successful, non-premium account record replaces both
 * the section list and the stats, even when they are null. A StatsHolder replaces only the stats,
 * and only when they are non-null.
 */
package unnamed;

class TowerManagerHandler extends GameListenerAdapter
{
    final TowerManager manager;

    TowerManagerHandler(TowerManager owner)
    {
        manager = owner;
    }

    @Override
    public void handle(StatsHolder response)
    {
        if (response != null && response.getStats() != null)
        {
            manager.towerInfo = response.getStats();
        }
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        if (response != null && response.get_ok() == 1 && !response.isPremium())
        {
            manager.towerList = response.getProfile();
            manager.towerInfo = response.getStats();
        }
    }
}
