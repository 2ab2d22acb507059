/*
 * Copies tool state from server events into ToolManager. A successful, non-premium account record
 * sets isActive from isHidden(), and when a position is present it also sets the current tool and
 * the list. After that, SkillAmount edits the list and PositionHolder replaces the current tool. A
 * successful onAZ clears isActive unless ishide is set.
 */
package unnamed;

import java.util.Arrays;

class ToolManagerHandler extends GameListenerAdapter
{
    final ToolManager manager;

    ToolManagerHandler(ToolManager owner)
    {
        manager = owner;
    }

    @Override
    public void handle(SkillAmount response)
    {
        // Amount 1 appends, 2 replaces the entry with the same getCount(), and 3 removes matching
        // entries. Other amounts are ignored. A list that no login has set yet starts empty.
        if (manager.toolList == null)
        {
            manager.toolList = new TimeRange[0];
        }
        switch (response.getAmount())
        {
            case 1:
            {
                TimeRange[] psipersonals = new TimeRange[manager.toolList.length + 1];
                System.arraycopy(manager.toolList, 0, psipersonals, 0, manager.toolList.length);
                psipersonals[psipersonals.length - 1] = response.getSkill();
                manager.toolList = psipersonals;
                break;
            }
            case 2:
                // Only the first entry with a matching getCount() is replaced; with no match the
                // update is dropped and the list keeps its length.
                for (int i = 0; i < manager.toolList.length; i++)
                {
                    if (manager.toolList[i].getCount() == response.getSkill().getCount())
                    {
                        manager.toolList[i] = response.getSkill();
                        break;
                    }
                }
                break;
            case 3:
                if (manager.toolList.length > 0)
                {
                    // Every entry with the id is dropped, and the new array is trimmed to the
                    // entries kept.
                    TimeRange[] psipersonals1 = new TimeRange[manager.toolList.length];
                    int index = 0;
                    for (int i = 0; i < manager.toolList.length; i++)
                    {
                        // For counts 4, 9, 4 and a removed 4, index ends at 1 and only the entry
                        // with count 9 remains.
                        if (manager.toolList[i].getCount() != response.getSkill().getCount())
                        {
                            psipersonals1[index] = manager.toolList[i];
                            index++;
                        }
                    }
                    manager.toolList = Arrays.copyOf(psipersonals1, index);
                }
        }
    }

    @Override
    public void handle(PositionHolder response)
    {
        if (response != null && response.getPosition() != null)
        {
            // A null holder or a null position keeps the current tool.
            manager.currTool = response.getPosition();
        }
    }

    @Override
    public void onAZ(EmptyResponse response)
    {
        if (response.get_ok() == 1 && !manager.ishide)
        {
            manager.isActive = false;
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
            if (response.getPosition() != null)
            {
                manager.currTool = response.getPosition();
                // The list becomes null here when getSkills() is null, and the next SkillAmount
                // turns it into an empty array.
                manager.toolList = response.getSkills();
            }
            // isActive follows isHidden() on every successful non-premium record, even one without
            // a position.
            manager.isActive = response.isHidden();
        }
    }
}
