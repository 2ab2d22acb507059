/*
 * Operations for something a speedup item is applied to, plus refresh and cancel.
 */
package unnamed;

public interface SpeedupTimer {

    void applySpeedup(OwnedItem item);

    long getTime();

    int getStatus();

    void refresh();

    void cancel();

    int getLevel();
}
