/*
 * Fills a Tint with five ints (20 bytes) read in the order alpha, brightness, green, red, blue,
 * which is not the order of the usual colour names.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ChestRecordReader {
    public static final void readChest(Tint tint, DataInputStream in) throws IOException {
        tint.setAlpha(in.readInt());
        tint.setBrightness(in.readInt());
        tint.setGreen(in.readInt());
        tint.setRed(in.readInt());
        tint.setBlue(in.readInt());
    }
}
