/*
 * Copies hero data from IndexedBonusResponse packets whose ok flag is 1 into the shared
 * HeroViewRouter fields. handle also stamps the sync time and onB does not; all other responses
 * are ignored.
 */
package unnamed;

class HeroRouterListener extends GameListenerAdapter {
    final HeroViewRouter router;
    
    HeroRouterListener(HeroViewRouter router) {
        this.router = router;
    }
    
    @Override
    public void handle(IndexedBonusResponse p) {
        if (p.get_ok() == 1) {
            router.lastSyncTime = System.currentTimeMillis();
            router.serverStatus = p.getIndex();
            router.heroes = p.getBonuses();
        }
    }
    
    @Override
    public void onB(IndexedBonusResponse p) {
        if (p.get_ok() == 1) {
            router.heroes = p.getBonuses();
            router.serverStatus = p.getIndex();
        }
    }
}
