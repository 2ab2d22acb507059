/*
 * Lazily created singleton that holds troop data by id. Its constructor registers a listener with
 * the event broadcaster, and that listener refills both tables when troop replies arrive. Lookups
 * return null until then.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TroopRegistry
{
  private static TroopRegistry instance;
  /**
   * Keys are ids as strings, so every lookup converts the id with String.valueOf.
   */
  Hashtable troopsById = new Hashtable();

  Hashtable troopInfoById = new Hashtable();

  private GameListenerAdapter handler = new TroopResponseListener(this);

  private TroopRegistry() { EventBroadcaster.getInstance().addHandler(this.handler); }

  public static TroopRegistry getInstance()
  {
    if (instance == null)
      instance = new TroopRegistry();
    return instance;
  }

  public StyleSheet getTroop(int id) {
    return (StyleSheet)this.troopsById.get(String.valueOf(id));
  }

  public int[] getTroopIdsByType(int type) {
    Vector ids = new Vector();
    Enumeration e = this.troopsById.elements();
    while (e.hasMoreElements()) {
      StyleSheet r = (StyleSheet)e.nextElement();
      if (r.getFontSize() == type)
        ids.addElement(Integer.toString(r.getMarginLeft()));
    }
    // Returns null, not an empty array, when no troop matches. The order follows the hashtable's
    // enumeration.
    int[] ary = (int[])null;
    if (ids.size() > 0) {
      ary = new int[ids.size()];
      for (int i = 0; i < ids.size(); i++)
        ary[i] = Integer.parseInt((String)ids.elementAt(i));
    }
    return ary;
  }

  public TroopInfo getTroopInfo(int id) {
    return (TroopInfo)this.troopInfoById.get(String.valueOf(id));
  }
}
