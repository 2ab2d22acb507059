/*
 * Lazily created singleton holding the player's equips as a Vector of AccountSettings, plus a
 * Hashtable from name to EquipEntry. Creating it registers an EquipSyncHandler with
 * EventBroadcaster. That handler fills both collections and replaces the Vector with a sortEquips
 * result after each change. Most queries treat a session count of zero or below as unused and
 * return new Vectors or arrays, while getEquips returns the shared Vector itself.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class EquipManager
{
	private static EquipManager instance;
	/**
	 * Filled by EquipSyncHandler, keyed by Ability name, and read through getEquipMapping.
	 */
	Hashtable equipMap;
	/**
	 * Package-private so EquipSyncHandler can add, replace and remove entries and reassign the
	 * Vector.
	 */
	Vector equips;
	private GameListenerAdapter syncHandler;
	
	private EquipManager ()
	{
		equipMap = new Hashtable();
		equips = new Vector();
		syncHandler = new EquipSyncHandler(this);
		EventBroadcaster.getInstance().addHandler(syncHandler);
	}
	
	/**
	 * The first call creates the manager and registers its sync handler; later calls return that
	 * same object.
	 */
	public static EquipManager getInstance ()
	{
		if (instance == null)
		{
			instance = new EquipManager();
		}
		return instance;
	}
	
	// Entries with a positive session count come first, ordered by it; the rest follow, ordered by age
	Vector sortEquips (Vector list)
	{
		// The input Vector is never modified, and an empty input yields an empty new Vector.
		Vector sorted = new Vector();
		if (list.size() > 0)
		{
			Vector used = new Vector();
			Vector unused = new Vector();
			for (int i = 0; i < list.size(); i++)
			{
				if (((AccountSettings)list.elementAt(i)).getSessionCount() > 0)
				{
					used.addElement(list.elementAt(i));
				}
				else
				{
					unused.addElement(list.elementAt(i));
				}
			}
			
			if (used.size() > 0)
			{
				// Exchange sort: for each i from the end, any earlier j with a larger session
				// count swaps with i, so slot i ends with the largest of 0..i. Counts [3,1,2]
				// become [2,1,3] at i=2, then [1,2,3] at i=1.
				for (int i = used.size() - 1; i > 0; i--)
				{
					for (int j = 0; j < i; j++)
					{
						AccountSettings item1 = (AccountSettings)used.elementAt(i);
						AccountSettings item2 = (AccountSettings)used.elementAt(j);
						if (item1.getSessionCount() < item2.getSessionCount())
						{
							used.setElementAt(item1, j);
							used.setElementAt(item2, i);
						}
					}
				}
				for (int i = 0; i < used.size(); i++)
				{
					sorted.addElement(used.elementAt(i));
				}
			}
			
			if (unused.size() > 0)
			{
				// Same exchange sort, ascending by getAge.
				for (int i = unused.size() - 1; i > 0; i--)
				{
					for (int j = 0; j < i; j++)
					{
						AccountSettings item1 = (AccountSettings)unused.elementAt(i);
						AccountSettings item2 = (AccountSettings)unused.elementAt(j);
						if (item1.getAge() < item2.getAge())
						{
							unused.setElementAt(item1, j);
							unused.setElementAt(item2, i);
						}
					}
				}
				for (int i = 0; i < unused.size(); i++)
				{
					sorted.addElement(unused.elementAt(i));
				}
			}
		}
		return sorted;
	}
	
	public EquipEntry getEquipMapping (String itemName)
	{
		EquipEntry entry = null;
		// Returns null when no entry is mapped to the name.
		if (equipMap.containsKey(itemName))
		{
			entry = (EquipEntry)equipMap.get(itemName);
		}
		return entry;
	}
	
	public void removeEquip (AccountSettings equip)
	{
		if (equips.size() > 0 && equip != null)
		{
			for (int i = 0; i < equips.size(); i++)
			{
				// Matches entries by getAge rather than by object identity.
				if (((AccountSettings)equips.elementAt(i)).getAge() == equip.getAge())
				{
					equips.removeElementAt(i);
				}
			}
		}
	}
	
	public void removeEquips (AccountSettings[] items)
	{
		if (equips.size() > 0 && items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				for (int j = 0; j < equips.size(); j++)
				{
					if (((AccountSettings)equips.elementAt(j)).getAge() == items[i].getAge())
					{
						equips.removeElementAt(j);
					}
				}
			}
		}
	}
	
	/**
	 * The type argument is compared with getSessionCount; when nothing matches, the result is an
	 * empty array rather than null.
	 */
	public AccountSettings[] getEquipsByType (int type)
	{
		Vector typeEquips = new Vector();
		AccountSettings[] result = null;
		for (int i = 0; i < equips.size(); i++)
		{
			AccountSettings equip = (AccountSettings)equips.elementAt(i);
			if (equip.getSessionCount() == type)
			{
				typeEquips.addElement(equip);
			}
		}
		result = new AccountSettings[typeEquips.size()];
		typeEquips.copyInto(result);
		return result;
	}
	
	public Vector getEquipNames ()
	{
		Vector names = new Vector();
		if (equipMap != null && equips != null)
		{
			for (int i = 0; i < equips.size(); i++)
			{
				AccountSettings equip = (AccountSettings)equips.elementAt(i);
				// Only unused equips contribute, and each nickname is added once, in list order.
				if (equip != null && equip.getSessionCount() <= 0)
				{
					String name = equip.getNickname();
					if (!names.contains(name))
					{
						names.addElement(name);
					}
				}
			}
		}
		return names;
	}
	
	public Vector getEquipsByName (String name)
	{
		Vector nameEquips = new Vector();
		if (name != null && equips.size() > 0)
		{
			for (int i = 0; i < equips.size(); i++)
			{
				AccountSettings equip = (AccountSettings)equips.elementAt(i);
				// Uses the same unused filter as getEquipNames; a null name or an empty list
				// yields an empty Vector.
				if (equip != null && equip.getSessionCount() <= 0 && equip.getNickname().equals(name))
				{
					nameEquips.addElement(equip);
				}
			}
		}
		return nameEquips;
	}
	
	public AccountSettings getEquipById (int id)
	{
		AccountSettings result = null;
		
		if (equips.size() > 0)
		{
			for (int i = 0; i < equips.size(); i++)
			{
				AccountSettings equip = (AccountSettings)equips.elementAt(i);
				if (equip != null && equip.getAge() == id)
				{
					result = equip;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Counts exactly what getEquipsByName returns for the same name.
	 */
	public int countEquipsByName (String name)
	{
		int count = 0;
		if (name != null && equips.size() > 0)
		{
			count = 0;
			for (int i = 0; i < equips.size(); i++)
			{
				AccountSettings equip = (AccountSettings)equips.elementAt(i);
				if (equip != null && equip.getNickname().equals(name) && equip.getSessionCount() <= 0)
				{
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Callers that change this Vector change the manager's state, but a later sync replaces it
	 * with a new sorted Vector.
	 */
	public Vector getEquips()
	{
		return equips;
	}
	
	public void removeEquipsByNames (String names)
	{
		Vector sorted = new Vector();
		if (equips.size() > 0 && names != null && names.length() > 0)
		{
			// names is split on commas. Unused equips whose nickname appears in the list are
			// dropped, and used ones are kept. With "a,b" and equips [a unused, a used, c unused],
			// the result is [a used, c unused].
			String[] arr_names = TextUtil.split(names, ",");
			for (int i = 0; i < equips.size(); i++)
			{
				AccountSettings equip = (AccountSettings)equips.elementAt(i);
				if (equip.getSessionCount() <= 0)
				{
					boolean found = false;
					for (int j = 0; j < arr_names.length; j++)
					{
						if (!found)
						{
							if (equip.getNickname().equals(arr_names[j]))
							{
								found = true;
							}
						}
					}
					if (!found)
					{
						sorted.addElement(equip);
					}
				}
				else
				{
					sorted.addElement(equip);
				}
			}
			// The survivors are copied back into the same Vector, so references obtained earlier
			// through getEquips see the change.
			equips.removeAllElements();
			for (int i = 0; i < sorted.size(); i++)
			{
				equips.addElement(sorted.elementAt(i));
			}
			sorted.removeAllElements();
		}
	}
	
	public AccountSettings[] getAllEquips()
	{
		AccountSettings[] result = null;
		// Returns null rather than an empty array when there are no equips.
		if (equips.size() > 0)
		{
			result = new AccountSettings[equips.size()];
			equips.copyInto(result);
		}
		return result;
	}
	
	public AccountSettings[] getWearableEquips()
	{
		// Returns only unused equips, or null when none exist.
		AccountSettings[] result = null;
		if (equips.size() > 0)
		{
			Vector elements = new Vector();
			for (int i = 0; i < equips.size(); i++)
			{
				if (((AccountSettings)equips.elementAt(i)).getSessionCount() <= 0)
				{
					elements.addElement(equips.elementAt(i));
				}
			}
			if (elements.size() > 0)
			{
				result = new AccountSettings[elements.size()];
				elements.copyInto(result);
			}
		}
		return result;
	}
}
