/*
 * Fills a Box with six ints in the order volume, depth, weight, power, height, width; volume is
 * stored as read, not derived from the other dimensions.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class StatsRecordReader {
    public static final void readStats(Box box, DataInputStream in) throws IOException {
        box.setVolume(in.readInt());
        box.setDepth(in.readInt());
        box.setWeight(in.readInt());
        box.setPower(in.readInt());
        box.setHeight(in.readInt());
        box.setWidth(in.readInt());
    }
}
