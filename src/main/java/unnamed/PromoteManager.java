/*
 * A lazily created singleton whose constructor registers a PromoteHandler with EventBroadcaster;
 * that handler writes and reads promoteCode.
 */
package unnamed;

public class PromoteManager
{

    private PromoteManager()
    {
        handler = new PromoteHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
    }

    public static PromoteManager getInstance()
    {
        if(_instance == null)
            _instance = new PromoteManager();
        return _instance;
    }

    private static PromoteManager _instance;
    private GameListenerAdapter handler;
    String promoteCode;
}
