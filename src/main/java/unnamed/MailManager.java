/*
 * Lazily created singleton that holds mail state: four per-tab mail Vectors, the screen manager
 * and previous screen from the latest open() call, the unread count and the UI properties. open()
 * pushes a CreateMailView for type 4. For types 0 to 3 it pushes a LoadingView and sends a list
 * request. The reply reaches MailListResponseHandler, which the constructor registers with
 * EventBroadcaster; it fills the matching Vector and pushes the MailView.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.mail.view.CreateMailView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;
import java.util.Vector;

public class MailManager {

    private static MailManager instance;

    /**
     * Second argument of every list request sent by open(). It is never reassigned in this class.
     */
    private int mailBox = 1;

    /**
     * Together with previousScreen, this is set by each open() call. MailListResponseHandler uses
     * them to pop the loading and previous screens and to push the mail view.
     */
    ScreenManager currentScreen;

    Screen previousScreen;

    int unreadCount;

    /**
     * Per-tab mail lists, refilled in place by MailListResponseHandler and passed to each
     * MailView. The initial capacities only size the backing arrays.
     */
    Vector mailsOfType0 = new Vector(120);

    Vector mailsOfType1 = new Vector(30);

    Vector mailsOfType2 = new Vector(30);

    private Vector unusedMails = new Vector(30);

    Vector mailsOfType3 = new Vector(30);

    /**
     * -1 means no list type is set. open() assigns it, and the handler resets it after a
     * successful list.
     */
    public int currentMailType = -1;

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor registers it.
     */
    private GameListenerAdapter responseHandler = new MailListResponseHandler(this);

    ConfigFile uiProperties;

    private String[] tabLabels;

    /**
     * If loading ui_mail.properties throws IOException, the trace is printed and uiProperties and
     * tabLabels stay null. The views built later receive those null values.
     */
    private MailManager() {
        // Register message listener
        EventBroadcaster.getInstance().addHandler(responseHandler);

        try {
            uiProperties = ConfigFile.loadResource(
                    GameMIDlet.getCnPath() + "ui_mail.properties", "utf-8");
            // The tab labels are the comma-separated value of a single property key.
            tabLabels = TextUtil.split(uiProperties
                    .getValue("ui_mail.标签"), ",");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call constructs the instance, which registers the listener and loads the
     * properties; later calls return the same object.
     */
    public static MailManager getInstance() {
        if (instance == null)
            instance = new MailManager();

        return instance;
    }

    /**
     * Formats the match's start time with the shared DateFormatter.
     */
    public String getMailContent(Match match) {
        return DateFormatter.getInstance().format(match.getStartedAt());
    }

    public void open(ScreenManager screenManager, int mailType) {
        open(screenManager, null, mailType);
    }

    public void open(ScreenManager screenManager, Screen previousView, int mailType) {
        currentScreen = screenManager;
        previousScreen = previousView;

        // -1 is treated as tab 0.
        if (mailType == -1) {
            mailType = 0;
        }

        currentMailType = mailType;

        // Type 4 opens a compose view without any server request, and pops the previous view
        // immediately. For list types, the previous view is popped only when the reply succeeds.
        if (mailType == 4) {
            // Compose a new mail
            if (previousView != null) {
                screenManager.pop(previousView);
            }

            screenManager.push(new CreateMailView(mailType, uiProperties));
        } else {
            // Request the mail list of the selected tab
            switch (mailType) {
                // Each list type pushes a LoadingView, which the handler later pops, and requests
                // its list with its own first argument: 0→0, 1→2, 2→3, 3→1. Other values, such as
                // 5, set currentMailType but send nothing.
                case 0: {
                    screenManager.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp154(0, mailBox);
                    break;
                }
                case 1: {
                    screenManager.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp154(2, mailBox);
                    break;
                }
                case 2: {
                    screenManager.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp154(3, mailBox);
                    break;
                }
                case 3: {
                    screenManager.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp154(1, mailBox);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String[] getTabLabels() {
        return tabLabels;
    }

}
