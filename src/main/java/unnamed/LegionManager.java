/*
 * Single shared controller for the legion screens. show checks legion membership, records the
 * screen type in requestType and the screen to remove in pendingView, pushes a loading screen and
 * sends the matching request. The LegionResponseHandler registered at construction reads these
 * fields when a reply arrives, pushes the result view and sets requestType back to -1. Tab names
 * and tip texts come from ui_legion.properties.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.NationLegionListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;

public class LegionManager {

    private static LegionManager instance;
    /**
     * The screen manager from the most recent show call; the response handler pushes and pops
     * screens on it.
     */
    ScreenManager view;
    Screen pendingView;
    /**
     * Legion info from the last successful onD reply; type 2 checks it to decide whether that info
     * must be fetched first.
     */
    Quest legionInfo;
    private long lastUpdate;
    private boolean waiting;
    /**
     * -1 means no request is pending; the response handler pops the top screen only when this is
     * not -1.
     */
    public int requestType = -1;
    int legionId = 1;
    private GameListenerAdapter handler = new LegionResponseHandler(this);
    ConfigFile properties;
    private String[] tabNames;
    private String nonMemberTip;
    private String noPermissionTip;
    private String notJoinedTip;

    private LegionManager() {
        // Registering here ties the response handler to the single instance, so it is registered
        // once.
        EventBroadcaster.getInstance().addHandler(this.handler);

        try {
            this.properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_legion.properties", "utf-8");
            this.tabNames = TextUtil.split(this.properties.getValue("ui_legion.标签"), ",");
            this.nonMemberTip = this.properties.getValue("Legion_verify_member.非军团成员不能审批提示");
            this.noPermissionTip = this.properties.getValue("Legion_verify_member.审批成员权限不够提示");
            this.notJoinedTip = this.properties.getValue("ui_legion.未加入军团点击相关标签提示");
        } catch (IOException e) {
            // On failure the tab names and tip texts stay null.
            e.printStackTrace();
        }

    }

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static LegionManager getInstance() {
        if(instance == null) {
            instance = new LegionManager();
        }

        return instance;
    }

    // Sorts the entries in place by ascending timestamp.
    Timed[] sortMembers(Timed[] entries) {
        // Each outer pass moves the largest timestamp among positions 0..last into position last.
        // Example: timestamps 3,1,2 become 2,1,3 after last=2, then 1,2,3 after last=1. The same
        // array is returned, and arrays of length 0 or 1 come back unchanged.
        for(int last = entries.length - 1; last > 0; --last) {
            for(int j = 0; j < last; ++j) {
                if(entries[last].getTimestamp() < entries[j].getTimestamp()) {
                    Timed tmp = entries[last];
                    entries[last] = entries[j];
                    entries[j] = tmp;
                }
            }
        }

        return entries;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void showNoPending(ScreenManager manager, int type) {
        this.show(manager, null, type);
    }

    public void show(ScreenManager manager, Screen pending, int type) {
        this.view = manager;
        // Type 0 (the legion list) is open to anyone. The other types need a legion position of at
        // least 1, that is legion membership.
        if(type == 0 || ToolManager.getInstance().getCurrentTool().getCharm() >= 1) {
            this.pendingView = pending;
            this.requestType = type;
            // A type outside 0 to 5 still updates pendingView and requestType but pushes and sends
            // nothing.
            switch(type) {
                case 0:
                    // Only type 0 pops the pending screen at once; for the other types the
                    // response handler pops it after a successful reply.
                    if(pending != null) {
                        this.view.pop(pending);
                    }

                    // The list view goes under the loading screen, so popping the loading screen
                    // uncovers it.
                    this.view.push(new NationLegionListView(this.legionId, this.legionId, null, this.properties));
                    this.waiting = false;
                    this.view.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp54(true, "", this.legionId);
                    break;
                case 1:
                    this.view.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp58();
                    break;
                case 2:
                    if(this.legionInfo == null) {
                        // Without stored legion info, type 2 first requests it with op58, and onD
                        // sends op56 afterwards while requestType is still 2.
                        this.view.push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp58();
                    } else {
                        this.view.push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp56(this.legionId);
                    }
                    break;
                case 3:
                    // Approval needs legion position 6 or higher. Because requestType is already 3
                    // here, a later response would pop the tip dialog.
                    if(ToolManager.getInstance().getCurrentTool().getCharm() >= 6) {
                        this.view.push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp50();
                    } else {
                        this.view.push(new InfoDialogView(this.noPermissionTip));
                    }
                    break;
                case 4:
                    this.view.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp53(this.legionId);
                    break;
                case 5:
                    this.view.push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp57();
                    break;
            }
        } else if(type == 3) {
            this.view.push(new InfoDialogView(this.nonMemberTip));
        } else {
            this.view.push(new InfoDialogView(this.notJoinedTip));
        }

    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public boolean isWaiting() {
        return this.waiting;
    }

    public String[] getTabNames() {
        return this.tabNames;
    }

    /**
     * Clears only requestType and lastUpdate; legionInfo, pendingView and the waiting flag are
     * kept.
     */
    public void reset() {
        this.requestType = -1;
        this.lastUpdate = 0L;
    }
}
