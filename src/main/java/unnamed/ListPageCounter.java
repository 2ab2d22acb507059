/*
 * Lazily created singleton that registers its own listener with the event broadcaster when it is
 * built. It exposes fields of the latest status grid that the listener received. Every getter
 * reads data, so an event must have set it first.
 */
package unnamed;

public class ListPageCounter {
    static int totalCount;
    private static ListPageCounter instance;
    Grid2 data;
    private GameListenerAdapter handler;

    public static ListPageCounter getInstance() {
        if (instance == null)
            instance = new ListPageCounter();
        return instance;
    }

    private ListPageCounter() {
        handler = new ListDataHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
    }

    public int getLevel() {
        return data.getRows();
    }

    public int getMaxLevel() {
        return data.getCols();
    }

    public int getCount() {
        return data.getGap();
    }

    public int getLimit() {
        return data.getTileSize();
    }

    public CatalogEntry[] getItems() {
        return data.getTiles();
    }

    public int getRemainingSlots() {
        // pages of five, at most 20 counted
        int i1 = totalCount % 5 != 0 ? totalCount / 5 + 1 : totalCount / 5;
        int j = i1 <= 20 ? i1 : 20;
        // Example: a totalCount of 12 gives 3 pages (10 gives 2). A variant of 5 then returns 2,
        // and any variant below the page count returns 0.
        int k = data.getVariant() - j;
        return k >= 0 ? k : 0;
    }
}
