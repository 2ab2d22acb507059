/*
 * Callbacks for a reset and for a changed binary resource.
 */
package unnamed;

public abstract interface ResourceListener {
	public abstract void onReset(EmptyResponse paramEmptyResponse);

	public abstract void onResourceChanged(BinaryPayloadResponse paramBinaryPayloadResponse);
}
