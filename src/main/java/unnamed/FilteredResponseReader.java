/*
 * Decodes a DetailedItemResponse from the stream and passes it to handle on the game field of the
 * PacketHandler given at construction. ControllerResponse.read consumes the shared part first. The
 * type's own fields then follow in a fixed order with no tags, so every read here must match the
 * sender's write order, or all later fields shift.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FilteredResponseReader implements IReader {
    final PacketHandler sink;

    public FilteredResponseReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final DetailedItemResponse obj = new DetailedItemResponse();
        ControllerResponse.read(obj, in);
        // Each optional value is preceded by a presence boolean. When the boolean is false the
        // setter is never called, so the field keeps whatever value the constructor left.
        if (in.readBoolean()) {
            obj.setName(in.readUTF());
        }
        obj.setStartTime(in.readLong());
        obj.setEndTime(in.readLong());
        obj.setCount(in.readInt());
        obj.setLevel(in.readInt());
        if (in.readBoolean()) {
            final SliderRange data = new SliderRange();
            SlotDataReader.read(data, in);
            obj.setItem(data);
        }
        obj.setCode(in.readInt());
        if (in.readBoolean()) {
            // Ids carry one flag and one length but no per-element flags. For example, flag true
            // with length 3 takes 1 + 4 + 12 = 17 bytes.
            final int[] data2 = new int[in.readInt()];
            for (int i = 0; i < data2.length; ++i) {
                data2[i] = in.readInt();
            }
            obj.setIds(data2);
        }
        if (in.readBoolean()) {
            final String[] data3 = new String[in.readInt()];
            for (int i = 0; i < data3.length; ++i) {
                // A false element flag leaves that slot null in the array passed to setNames.
                if (in.readBoolean()) {
                    data3[i] = in.readUTF();
                }
            }
            obj.setNames(data3);
        }
        if (in.readBoolean()) {
            final SliderRange[] data4 = new SliderRange[in.readInt()];
            for (int i = 0; i < data4.length; ++i) {
                if (in.readBoolean()) {
                    data4[i] = new SliderRange();
                    SlotDataReader.read(data4[i], in);
                }
            }
            obj.setItems(data4);
        }
        this.sink.game.handle(obj);
    }
}
