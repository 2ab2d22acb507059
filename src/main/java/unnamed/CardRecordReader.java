/*
 * Fills a Pager with six big-endian ints, 24 bytes in all, in a fixed order; that read order, not
 * the setter names, decides which value lands in which property.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CardRecordReader {
    public static final void readCard(Pager pager, DataInputStream in) throws IOException {
        pager.setScrollOffset(in.readInt());
        pager.setPageSize(in.readInt());
        pager.setPageIndex(in.readInt());
        pager.setTotalItems(in.readInt());
        pager.setVisibleRows(in.readInt());
        pager.setPageCount(in.readInt());
    }
}
