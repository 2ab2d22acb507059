/*
 * Fills a GridPosition with two ints, column first and then row; swapping the two reads would
 * transpose every position.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PairRecordReader {
    public static final void readPair(GridPosition position, DataInputStream in) throws IOException {
        position.setColumn(in.readInt());
        position.setRow(in.readInt());
    }
}
