/*
 * Singleton that sends server requests behind a loading screen and keeps what the replies need.
 * Each switch method records the ScreenManager, pushes a new LoadingView and sends a request
 * chosen by mode. ResponseHandler is registered once, when the instance is created; it later pops
 * that view and replaces the recorded screen. Account and flag replies fill in the enabled flag
 * and the coupon rows.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

public class ScreenLoader {
    private static ScreenLoader instance;
    boolean enabled;
    ScreenManager screenManager;
    LayoutInfo[] coupons;
    Screen replacedScreen;
    Screen overlayScreen;
    LoadingView loadingView;
    private GameListenerAdapter listener = new ResponseHandler(this);

    private ScreenLoader() {
        EventBroadcaster.getInstance().addHandler(this.listener);
    }

    /**
     * The instance is created on the first call, and its constructor registers the handler.
     */
    public static ScreenLoader getInstance() {
        if (instance == null) {
            instance = new ScreenLoader();
        }
        return instance;
    }

    public void switchScreen(int mode, ScreenManager sm) {
        screenManager = sm;
        loadingView = new LoadingView();
        sm.push(loadingView);

        // A mode other than 0 or 1 sends no request.
        switch (mode) {
            case 0: {
                GameMIDlet.getDataStore().getClient().sendOp325();
                break;
            }
            case 1: {
                GameMIDlet.getDataStore().getClient().sendOp327();
                break;
            }
        }
    }

    public void switchScreenWithView(int mode, ScreenManager sm, Screen oldView) {
        screenManager = sm;
        // On a successful reply, the handler pops this screen and then clears the field.
        replacedScreen = oldView;
        loadingView = new LoadingView();
        sm.push(loadingView);

        // The mode is the tab: 0 the activities (votes), 1 the famous heroes (cost list).
        switch (mode) {
            case 0: {
                GameMIDlet.getDataStore().getClient().sendOp259();
                break;
            }
            case 1: {
                GameMIDlet.getDataStore().getClient().sendOp264();
                break;
            }
        }
    }

    public void switchScreenOverlay(ScreenManager sm, Screen overlay, int mode) {
        // The overlay is recorded before delegating; switchScreen leaves replacedScreen as it was.
        overlayScreen = overlay;
        switchScreen(mode, sm);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LayoutInfo[] getRows() {
        // Returns the stored array itself, which stays null until an account reply sets it.
        return coupons;
    }
}
