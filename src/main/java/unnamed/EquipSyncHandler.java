/*
 * Keeps EquipManager's collections in step with server data. handle applies one RecipeAmount
 * change to the equips Vector. onC and onD rebuild both the name-to-EquipEntry map and the Vector
 * from a full AccountRecordResponse. Each path ends by replacing manager.equips with a sorted
 * copy.
 */
package unnamed;

class EquipSyncHandler extends GameListenerAdapter
{
	final EquipManager manager;
	
	EquipSyncHandler (EquipManager equipManager)
	{
		manager = equipManager;
	}
	
	@Override
	public void handle (RecipeAmount recipeAmount)
	{
		if (recipeAmount != null && recipeAmount.getRecipe() != null)
		{
			// 1 adds, 2 replaces and 3 removes the entry
			switch (recipeAmount.getAmount())
			{
				case 1:
					manager.equips.addElement(recipeAmount.getRecipe());
					break;
				
				case 2:
					// Replace and remove act on the first entry whose age matches; an age with no
					// match changes nothing.
					for (int i = 0; i < manager.equips.size(); i++)
					{
						if (((AccountSettings)manager.equips.elementAt(i)).getAge() == recipeAmount.getRecipe().getAge())
						{
							manager.equips.setElementAt(recipeAmount.getRecipe(), i);
							break;
						}
					}
					break;
				
				case 3:
					for (int i = 0; i < manager.equips.size(); i++)
					{
						if (((AccountSettings)manager.equips.elementAt(i)).getAge() == recipeAmount.getRecipe().getAge())
						{
							manager.equips.removeElementAt(i);
							break;
						}
					}
			}
			// sortEquips returns a new Vector, so Vectors obtained earlier through getEquips no
			// longer track later changes.
			manager.equips = manager.sortEquips(manager.equips);
		}
	}
	
	@Override
	public void onC (AccountRecordResponse response)
	{
		onD(response);
	}
	
	@Override
	public void onD (AccountRecordResponse response)
	{
		// A null response, a get_ok() other than 1, or isPremium() being true leaves both
		// collections untouched.
		if (response != null && response.get_ok() == 1 && !response.isPremium())
		{
			manager.equipMap.clear();
			
			// The loop condition checks each array for null, so a missing array leaves the map or
			// the list empty.
			for (int i = 0; response.getFriends() != null && i < response.getFriends().length; i++)
			{
				EquipEntry entry = new EquipEntry(response.getFriends()[i]);
				manager.equipMap.put(response.getFriends()[i].getName(), entry);
			}
			manager.equips.removeAllElements();
			for (int i = 0; response.getRecipes() != null && i < response.getRecipes().length; i++)
			{
				manager.equips.addElement(response.getRecipes()[i]);
			}
			
			manager.equips = manager.sortEquips(manager.equips);
		}
	}
}
