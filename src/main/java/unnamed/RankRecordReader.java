/*
 * Fills a FrameRange with two ints; the end frame comes first on the wire, followed by the start
 * frame.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class RankRecordReader {
    public static final void readRank(FrameRange range, DataInputStream in) throws IOException {
        range.setEndFrame(in.readInt());
        range.setStartFrame(in.readInt());
    }
}
