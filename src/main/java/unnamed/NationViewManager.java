/*
 * Lazily created singleton that opens nation screens. open records the screen stack and a view
 * type, shows a loading screen and sends the matching request. The NationResponseHandler it
 * registers at construction reads screens, viewType, pendingView and pendingNation to pop the
 * loading screen and push the result. It also keeps the table of nation records, keyed by sequence
 * string, that NationInfoProvider reads.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.nation.view.NationResourceView;
import com.lorlevo.nation.view.NationUnionView;
import com.lorlevo.view.LoadingView;

import java.util.Hashtable;

public class NationViewManager
{
    private static NationViewManager instance;
    /**
     * Set by each open call; the handler pushes and pops on whichever manager was passed last.
     */
    ScreenManager                    screens;
    /**
     * Holds the nation record received by onE for type 4 until the records reply arrives.
     */
    BookRecord                       pendingNation;
    /**
     * A screen to remove once the result is shown; set only by openWithPending.
     */
    Screen                           pendingView;
    /**
     * -1 when no request is pending. 0 to 4 select the screen, as open and the handler map them.
     */
    int                              viewType;
    Hashtable                        nations;
    private GameListenerAdapter      handler;
    
    private NationViewManager()
    {
        this.viewType = -1;
        this.nations = new Hashtable();
        // Registering in the private constructor means, with the singleton, that a single handler
        // is added to the broadcaster.
        this.handler = new NationResponseHandler(this);
        EventBroadcaster.getInstance().addHandler(this.handler);
    }
    
    public static NationViewManager getInstance()
    {
        if (NationViewManager.instance == null)
        {
            NationViewManager.instance = new NationViewManager();
        }
        return NationViewManager.instance;
    }
    
    void showNationView(final BookRecord bookRecord, final BookRecord[] array)
    {
        // The pending screen is removed before the new view is pushed, so the result takes its
        // place.
        if (this.pendingView != null)
        {
            this.screens.pop(this.pendingView);
            this.pendingView = null;
        }
        // Type 0 shows NationInfoView, 3 NationResourceView and 4 NationUnionView with the record
        // list. Other types push nothing here.
        switch (this.viewType)
        {
            case 0:
            {
                this.screens.push(new NationInfoView(bookRecord));
                break;
            }
            case 3:
            {
                this.screens.push(new NationResourceView(bookRecord));
                break;
            }
            case 4:
            {
                this.screens.push(new NationUnionView(bookRecord, array));
                break;
            }
            default:
                break;
        }
    }
    
    public BookRecord getNation(final int i)
    {
        // Keys are strings, so the int id is turned into its decimal form to match the keys onD
        // stored.
        return (BookRecord)this.nations.get(String.valueOf(i));
    }
    
    public void open(final ScreenManager screens, final int viewType)
    {
        this.screens = screens;
        this.viewType = viewType;
        // This LoadingView is the top screen the handler pops when the reply comes.
        screens.push(new LoadingView());
        if (viewType == 2)
        {
            // Type 2 sends the request whose indexed-entries reply builds NationStatusView, and
            // type 1 sends the one whose offer reply builds NationPositionView.
            GameMIDlet.getDataStore().getClient().sendOp218(1);
        }
        else if (viewType == 1)
        {
            GameMIDlet.getDataStore().getClient().sendOp232();
        }
        else
        {
            // Types 0, 3 and 4 send the single-record request. Type 4 also sends a second request,
            // whose records reply finishes the union view.
            GameMIDlet.getDataStore().getClient().sendOp71();
            if (viewType == 4)
            {
                GameMIDlet.getDataStore().getClient().sendOp68();
            }
        }
    }
    
    public void openWithPending(final ScreenManager screens, final Screen pendingView, final int viewType)
    {
        this.pendingView = pendingView;
        // pendingView is set before open so it is in place when the reply is handled.
        this.open(screens, viewType);
    }
}
