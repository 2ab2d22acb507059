/*
 * Decodes a message holding two optional arrays, entries and links, into an
 * EntriesAndLinksResponse and passes it to the handler's game through onC. Both arrays are framed
 * as a flag, a count, then a flag per element. Sizes are checked by readLength and storage is
 * grown by ensureCapacity.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ArrayPairReader implements IReader {

    public ArrayPairReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        EntriesAndLinksResponse response = new EntriesAndLinksResponse();
        ControllerResponse.read(response, stream);
        // each array and each of its elements is preceded by a presence flag
        if (stream.readBoolean()) {
            int length = readLength(stream);
            Product2[] entries = new Product2[0];

            for (int i = 0; i < length; ++i) {
                entries = ensureCapacity(entries, i, length);
                if (stream.readBoolean()) {
                    entries[i] = new Product2();
                    ZoneReader.readFields(entries[i], stream);
                }
            }

            // Elements whose flag was false remain null in entries.
            response.setEntries(entries);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Memo[] links = new Memo[0];

            for (int i = 0; i < length; ++i) {
                links = ensureCapacity(links, i, length);
                if (stream.readBoolean()) {
                    links[i] = new Memo();
                    LabelReader.readFields(links[i], stream);
                }
            }

            response.setLinks(links);
        }

        // Called only after both arrays are read; an absent array is never set on the response.
        this.handler.game.onC(response);
    }

    private static int readLength(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        return length;
    }

    private static <T> T[] ensureCapacity(T[] array, int index, int count) {
        if (index < array.length) {
            return array;
        }
        // Grows to twice the old length plus one, capped at count and computed in long so doubling
        // cannot overflow.
        return Arrays.copyOf(array, (int) Math.min(count, array.length * 2L + 1));
    }

    final PacketHandler handler;
}
