/*
 * Keeps EquipManager2.equipList in step with server events. A successful, non-premium account
 * record replaces the whole list. Each SkillAmount then edits it by amount: 1 appends, 2 replaces
 * and 3 removes, with entries matched by getCount(). Any amount outside 1 to 3 leaves the list
 * untouched.
 */
package unnamed;

class EquipManagerHandler extends GameListenerAdapter
{
    final EquipManager2 manager;

    EquipManagerHandler(EquipManager2 owner)
    {
        manager = owner;
    }

    @Override
    public void handle(SkillAmount response)
    {
        if (response == null || response.getSkill() == null)
        {
            return;
        }
        int flag = response.getAmount();
        TimeRange equipData = response.getSkill();
        if (equipData == null)
        {
            return;
        }
        switch (flag)
        {
            case 1:
            {
                // The first append to a null list creates a one-element array instead of copying.
                if (manager.equipList == null)
                {
                    manager.equipList = new TimeRange[] { equipData };
                    break;
                }
                TimeRange[] psipersonals = new TimeRange[manager.equipList.length + 1];
                System.arraycopy(manager.equipList, 0, psipersonals, 0, manager.equipList.length);
                psipersonals[psipersonals.length - 1] = equipData;
                manager.equipList = psipersonals;
                break;
            }
            case 2:
                if (manager.equipList != null)
                {
                    // Only the first entry with the same getCount() is replaced; with no match the
                    // update is dropped and the list keeps its length.
                    for (int i = 0; i < manager.equipList.length; i++)
                    {
                        if (manager.equipList[i].getCount() == equipData.getCount())
                        {
                            manager.equipList[i] = equipData;
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (manager.equipList != null)
                {
                    // The result keeps every entry whose id differs and is trimmed to the number
                    // kept.
                    TimeRange[] psipersonals1 = new TimeRange[manager.equipList.length];
                    int index = 0;
                    // For counts 5, 7, 5 and a removed 5, index ends at 1 and the list becomes
                    // just the entry with count 7.
                    for (int i = 0; i < manager.equipList.length; i++)
                    {
                        if (manager.equipList[i].getCount() != equipData.getCount())
                        {
                            psipersonals1[index] = manager.equipList[i];
                            index++;
                        }
                    }
                    manager.equipList = java.util.Arrays.copyOf(psipersonals1, index);
                }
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
        // A failed, premium or skill-less record keeps the current list.
        if (response != null && response.get_ok() == 1 && !response.isPremium() && response.getSkills() != null)
        {
            manager.equipList = response.getSkills();
        }
    }
}
