/*
 * Callbacks through which the readers report parsed responses; AccountResponseReader,
 * RoomOpenReader, RoomJoinReader and RoomUpdateReader call it synchronously from read, on the
 * dispatch thread, after the whole body has been parsed.
 */
package unnamed;

public interface ResponseListener {
    void onAccountInfo(EmptyResponse response);

    void onRoomOpened(CatalogEntryResponse response);

    void onNotice(KeyValueResponse response);

    void onAccountChange(EmptyResponse response);

    void onRoomClosed(CatalogEntryResponse response);

    void onAccountClose(EmptyResponse response);

    void onRoomJoined(CatalogEntryResponse response);

    void onRoomKick(CatalogEntryResponse response);

    void onRoomMute(CatalogEntryResponse response);

    void onRoomBan(CatalogEntryResponse response);
}
