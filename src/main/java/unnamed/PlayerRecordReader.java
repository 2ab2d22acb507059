/*
 * Fills a MenuItem2 with an optional label (a presence boolean, then UTF text), followed by the
 * sort order and index ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayerRecordReader {
    public static final void readPlayer(MenuItem2 item, DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            item.setLabel(in.readUTF());
        }

        item.setSortOrder(in.readInt());
        item.setIndex(in.readInt());
    }
}
