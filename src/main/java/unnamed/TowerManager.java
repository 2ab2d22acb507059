/*
 * A lazily created singleton holding the tower section list and its stats, both written by the
 * TowerManagerHandler it registers. findTower returns the first section whose getIndex() equals
 * towerID, and count returns the number of sections. With no list, findTower returns null and
 * count returns 0.
 */
package unnamed;

public class TowerManager
{

    private TowerManager()
    {
        handler = new TowerManagerHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
    }

    public static TowerManager getInstance()
    {
        if(_instance == null)
            _instance = new TowerManager();
        return _instance;
    }

    public Section findTower(int towerID)
    {
        if(towerList != null)
        {
            for(int i = 0; i < towerList.getSections().length; i++)
                if(towerList.getSections()[i].getIndex() == towerID)
                    return towerList.getSections()[i];

        }
        return null;
    }

    public int count()
    {
        return towerList == null ? 0 : towerList.getSections().length;
    }

    public Viewport getInfo()
    {
        return towerInfo;
    }

    private static TowerManager _instance;
    private GameListenerAdapter handler;
    SectionList towerList;
    Viewport towerInfo;
}
