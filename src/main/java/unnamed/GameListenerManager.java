/*
 * Fans every ResponseListener callback out to a list of registered handlers, so one listener slot
 * can feed many. getInstance lazily creates one shared instance on its first call, though the
 * public constructor also allows separate instances, each with its own list. Handlers join and
 * leave through addHandler and removeHandler, and every on* method calls each handler in
 * registration order with the same response object.
 */
package unnamed;

import framework.server.game.IPlatHandlerManager;

import java.util.Vector;

public class GameListenerManager implements IPlatHandlerManager, ResponseListener {
	private static GameListenerManager instance;
	/**
	 * Raw Vector of handlers; entries are cast to ResponseListener on each call, and a handler
	 * added twice is called twice per event.
	 */
	private Vector listeners;

	public static IPlatHandlerManager getInstance() {
		if (instance == null)
			instance = new GameListenerManager();
		return instance;
	}

	public GameListenerManager() {
		listeners = new Vector();
	}

	@Override
	public void onAccountInfo(EmptyResponse localEmptyResponse) {
		// The size is re-read on every pass, so the loop sees handlers added or removed by a
		// callee during the same dispatch.
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onAccountInfo(localEmptyResponse);
	}

	@Override
	public void onRoomOpened(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomOpened(localCatalogEntryResponse);
	}

	@Override
	public void onNotice(KeyValueResponse localKeyValueResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onNotice(localKeyValueResponse);
	}

	@Override
	public void addHandler(ResponseListener handler) {
		listeners.addElement(handler);
	}

	@Override
	public void onAccountChange(EmptyResponse localEmptyResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onAccountChange(localEmptyResponse);
	}

	@Override
	public void onRoomClosed(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomClosed(localCatalogEntryResponse);
	}

	@Override
	public void onAccountClose(EmptyResponse localEmptyResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onAccountClose(localEmptyResponse);
	}

	@Override
	public void onRoomJoined(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomJoined(localCatalogEntryResponse);
	}

	@Override
	public void onRoomKick(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomKick(localCatalogEntryResponse);
	}

	@Override
	public void onRoomMute(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomMute(localCatalogEntryResponse);
	}

	@Override
	public void onRoomBan(CatalogEntryResponse localCatalogEntryResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResponseListener) listeners.elementAt(i)).onRoomBan(localCatalogEntryResponse);
	}

	@Override
	public void removeHandler(ResponseListener handler) {
		// removeElement drops only the first matching entry, so a handler added twice needs two
		// removals; removing one that is not present does nothing.
		listeners.removeElement(handler);
	}
}
