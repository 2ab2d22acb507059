/*
 * Relays both ResourceListener callbacks to every registered handler in registration order.
 * getInstance lazily creates one shared instance; a handler added twice is called twice, and
 * removeHandler drops only the first match.
 */
package unnamed;

import framework.server.game.IResourceHandlerManager;

import java.util.Vector;

public class ResourceListenerManager implements IResourceHandlerManager, ResourceListener {
	private static ResourceListenerManager instance;
	private Vector listeners;

	public static IResourceHandlerManager getInstance() {
		if (instance == null)
			instance = new ResourceListenerManager();
		return instance;
	}

	public ResourceListenerManager() {
		listeners = new Vector();
	}

	@Override
	public void onReset(EmptyResponse paramEmptyResponse) {
		// The size is re-read each pass, so handlers added during a callback are also called in
		// the same dispatch.
		for (int i = 0; i < listeners.size(); i++)
			((ResourceListener) listeners.elementAt(i)).onReset(paramEmptyResponse);
	}

	@Override
	public void onResourceChanged(BinaryPayloadResponse paramBinaryPayloadResponse) {
		for (int i = 0; i < listeners.size(); i++)
			((ResourceListener) listeners.elementAt(i)).onResourceChanged(paramBinaryPayloadResponse);
	}

	@Override
	public void addHandler(ResourceListener handler) {
		listeners.addElement(handler);
	}

	@Override
	public void removeHandler(ResourceListener handler) {
		listeners.removeElement(handler);
	}
}
