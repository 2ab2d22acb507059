/*
 * A lazily created singleton for the tool list, the current tool and an active flag, all written
 * by the ToolManagerHandler its constructor registers. findById returns the first entry whose
 * getCount() equals id, and null when there is no list or no match. setEnabled stores its argument
 * in ishide, and while that is true the handler's onAZ leaves isActive alone.
 */
package unnamed;

public class ToolManager
{

    private ToolManager()
    {
        handler = new ToolManagerHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
        ishide = false;
    }

    public static ToolManager getInstance()
    {
        if(_instance == null)
            _instance = new ToolManager();
        return _instance;
    }

    public TimeRange findById(int id)
    {
        for(int i = 0; toolList != null && i < toolList.length; i++)
            if(toolList[i].getCount() == id)
                return toolList[i];

        return null;
    }

    public void setEnabled(boolean isEnabled)
    {
        ishide = isEnabled;
    }

    public Profile3 getCurrentTool()
    {
        return currTool;
    }

    public boolean isActive()
    {
        return isActive;
    }

    private static ToolManager _instance;
    private GameListenerAdapter handler;
    boolean ishide;
    Profile3 currTool;
    TimeRange toolList[];
    boolean isActive;
}
