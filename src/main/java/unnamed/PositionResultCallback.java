/*
 * Callback that receives a row's position when promote is tapped.
 */
package unnamed;

public interface PositionResultCallback {
	void onResult(Vehicle info);
}
