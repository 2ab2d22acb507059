/*
 * Every method body is empty, so a callback that is not overridden ignores its response and
 * returns. A method added to ResponseListener needs a matching empty method here.
 */
package unnamed;

/**
 * Does nothing for every ResponseListener callback. Account-server handlers extend it and override
 * only the replies they need, then register with GameListenerManager.
 */
public class NetworkEventAdapter implements ResponseListener {
    public void onAccountInfo(EmptyResponse response) {
    }

    /**
     * Room callbacks take CatalogEntryResponse and account callbacks take EmptyResponse; an
     * override must match that parameter type exactly, or it becomes an overload that is never
     * called.
     */
    public void onRoomOpened(CatalogEntryResponse response) {
    }

    public void onNotice(KeyValueResponse response) {
    }

    public void onAccountChange(EmptyResponse response) {
    }

    public void onRoomClosed(CatalogEntryResponse response) {
    }

    public void onAccountClose(EmptyResponse response) {
    }

    public void onRoomJoined(CatalogEntryResponse response) {
    }

    public void onRoomKick(CatalogEntryResponse response) {
    }

    public void onRoomMute(CatalogEntryResponse response) {
    }

    public void onRoomBan(CatalogEntryResponse response) {
    }
}
