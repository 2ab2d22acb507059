/*
 * Fills an IntRange with two ints, maximum first and then minimum; both are stored as read,
 * without being compared.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ScoreRecordReader {
    public static final void readScore(IntRange range, DataInputStream in) throws IOException {
        range.setMaxValue(in.readInt());
        range.setMinValue(in.readInt());
    }
}
