/*
 * Fills a Member with a score int, an optional name (a presence boolean, then UTF text), and an
 * age int, in that order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemRecordReader {
    public static final void readItem(Member member, DataInputStream in) throws IOException {
        member.setScore(in.readInt());
        if (in.readBoolean()) {
            member.setName(in.readUTF());
        }

        member.setAge(in.readInt());
    }
}
