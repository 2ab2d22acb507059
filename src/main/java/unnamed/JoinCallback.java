/*
 * Callback that a join row calls with its origin record when joining.
 */
package unnamed;

public interface JoinCallback {
	void onJoin(BookRecord state);
}
