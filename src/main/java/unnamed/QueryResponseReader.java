/*
 * Decodes one DetailedItemResponse and hands it to the game object reached through the
 * PacketHandler. ControllerResponse.read consumes the base part first. This class then reads its
 * own fields, including an optional SliderRange and three optional arrays: bare ints, flagged
 * strings and flagged SliderRange elements.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryResponseReader implements IReader {

    /**
     * Used only to reach handler.game once a packet is complete; read keeps everything else in
     * locals.
     */
    final PacketHandler handler;

    public QueryResponseReader(PacketHandler packetHandler) {
        this.handler = packetHandler;
    }

    @Override
    public void read(DataInputStream $) throws IOException {
        DetailedItemResponse packet = new DetailedItemResponse();
        ControllerResponse.read(packet, $);
        if ($.readBoolean()) {
            packet.setName($.readUTF());
        }
        packet.setStartTime($.readLong());
        packet.setEndTime($.readLong());
        packet.setCount($.readInt());
        packet.setLevel($.readInt());
        if ($.readBoolean()) {
            final SliderRange item = new SliderRange();
            SlotDataReader.read(item, $);
            packet.setItem(item);
        }
        packet.setCode($.readInt());
        if ($.readBoolean()) {
            // int elements carry no presence flag
            final int count = readLength($);
            // The array starts at no more than 16 slots and doubles as elements are read, capped
            // at count, so memory follows the data actually read. For example, count 40 grows from
            // 16 to 32, then to 40, ending exactly count long.
            int[] ids = new int[Math.min(count, 16)];
            for (int i = 0; i < count; i++) {
                if (i == ids.length) {
                    // The 2L makes the doubling long arithmetic, so it cannot overflow int before
                    // Math.min caps it at count.
                    ids = Arrays.copyOf(ids, (int) Math.min(count, 2L * ids.length));
                }
                ids[i] = $.readInt();
            }
            packet.setIds(ids);
        }

        if ($.readBoolean()) {
            final int count = readLength($);
            final List<String> names = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                String name = null;
                if ($.readBoolean()) {
                    name = $.readUTF();
                }
                names.add(name);
            }
            packet.setNames(names.toArray(new String[names.size()]));
        }
        if ($.readBoolean()) {
            final int count = readLength($);
            final List<SliderRange> items = new ArrayList<SliderRange>();
            for (int i = 0; i < count; i++) {
                SliderRange element = null;
                if ($.readBoolean()) {
                    element = new SliderRange();
                    SlotDataReader.read(element, $);
                }
                items.add(element);
            }
            packet.setItems(items.toArray(new SliderRange[items.size()]));
        }
        // Reached only after every field is read; an earlier IOException propagates out of read,
        // and the packet is never passed on.
        handler.game.onF(packet);
    }

    private static int readLength(DataInputStream in) throws IOException {
        final int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        return length;
    }

}
