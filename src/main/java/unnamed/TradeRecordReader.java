/*
 * Fills a RecordData with three consecutive ints, first to third, consuming exactly twelve bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class TradeRecordReader {
    public static final void readTrade(RecordData data, DataInputStream in) throws IOException {
        data.setFirstValue(in.readInt());
        data.setSecondValue(in.readInt());
        data.setThirdValue(in.readInt());
    }
}
