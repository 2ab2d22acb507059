/*
 * Fills a CatalogEntry from an optional description, a sort key int, an optional name and a page
 * number int, in that order; each optional string is prefixed by its presence boolean.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageRecordReader {
    public static final void readMessage(CatalogEntry entry, DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            entry.setDescription(in.readUTF());
        }

        entry.setSortKey(in.readInt());
        if (in.readBoolean()) {
            entry.setName(in.readUTF());
        }

        entry.setPageNumber(in.readInt());
    }
}
