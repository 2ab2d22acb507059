/*
 * Notified with the row's item when a speedup row's use button is released.
 */
package unnamed;

public interface SpeedupCallback {

    void onSpeedup(OwnedItem item);
}
