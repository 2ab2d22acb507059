/*
 * A lazily created singleton that holds the equipment list. Its constructor registers an
 * EquipManagerHandler with EventBroadcaster, and that handler updates equipList. getEquipList
 * returns the array itself, which is null until the first update.
 */
package unnamed;

public class EquipManager2
{

    private EquipManager2()
    {
        handler = new EquipManagerHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
    }

    public static EquipManager2 getInstance()
    {
        if(_instance == null)
            _instance = new EquipManager2();
        return _instance;
    }

    public TimeRange[] getEquipList()
    {
        return equipList;
    }

    private static EquipManager2 _instance;
    private GameListenerAdapter handler;
    TimeRange equipList[];
}
