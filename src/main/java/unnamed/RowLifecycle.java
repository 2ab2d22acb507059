/*
 * Declares a pair of callbacks, onOpen and onClose, with no arguments or results.
 */
package unnamed;

public interface RowLifecycle {
	void onOpen();
	void onClose();
}
