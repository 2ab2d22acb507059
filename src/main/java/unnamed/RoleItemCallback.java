/*
 * Callback that is told about a row button click and receives that row's category level.
 */
package unnamed;

public interface RoleItemCallback {
	
	void onItemAction(int level);
	
}
