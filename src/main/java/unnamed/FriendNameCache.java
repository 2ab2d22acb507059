/*
 * Keeps a process-wide list of name strings. Account-record events replace the list, and callers
 * can also edit it by hand. The single instance registers its event handler when it is first
 * created, so no event changes the list before getInstance has been called.
 */
package unnamed;

import java.util.Vector;

public class FriendNameCache
{
    private static FriendNameCache instance;
    private Vector names = new Vector();
    private GameListenerAdapter handler = new FriendNameHandler(this);

    private FriendNameCache()
    {
        EventBroadcaster.getInstance().addHandler(this.handler);
    }

    public static FriendNameCache getInstance()
    {
        if (instance == null) instance = new FriendNameCache();
        return instance;
    }

    // Lets the event handler reach the private loader
    static void updateNames(FriendNameCache cache, Profile2[] heroes)
    {
        cache.loadNames(heroes);
    }

    private void loadNames(Profile2[] heros)
    {
        if (heros != null)
        {
            // Replaces the contents rather than merging: an empty array clears the list, while a
            // null array keeps the previous names.
            this.names.removeAllElements();
            for (int i = 0; i < heros.length; i++)
            {
                this.names.addElement(heros[i].getTitle());
            }
        }
    }

    public void addName(String name)
    {
        if (!this.names.contains(name)) this.names.addElement(name);
    }

    public void removeName(String name)
    {
        this.names.removeElement(name);
    }

    public boolean containsName(String name)
    {
        return this.names.contains(name);
    }
}
