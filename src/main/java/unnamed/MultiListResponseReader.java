/*
 * Decodes an OptionsResponse and passes it to handle on the PacketHandler's game field. After the
 * shared ControllerResponse part come mode and flags, which are always present. Four optional
 * arrays follow in a fixed order, holding Range, Player, Shop and SweepSelection elements, each
 * decoded by its own reader. Every array has an outer flag, an int length and a flag per element,
 * so a mismatch in any element decoder misaligns every later array.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class MultiListResponseReader implements IReader {
    final PacketHandler sink;

    public MultiListResponseReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final OptionsResponse objlevel2 = new OptionsResponse();
        ControllerResponse.read(objlevel2, in);
        objlevel2.setMode(in.readInt());
        objlevel2.setFlags(in.readInt());
        if (in.readBoolean()) {
            // Outer flag true with length 0 calls setGroups with an empty array; outer flag false
            // skips the call.
            final Range[] data = new Range[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                // For example, length 2 with element flags false, true costs 1 + 4 + 1 + 1 bytes
                // plus the second Range's own fields.
                if (in.readBoolean()) {
                    data[i] = new Range();
                    RangeReader2.readFields(data[i], in);
                }
            }
            objlevel2.setGroups(data);
        }
        if (in.readBoolean()) {
            final Player[] data = new Player[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new Player();
                    PlayerDetailDecoder.decode(data[i], in);
                }
            }
            objlevel2.setOptions(data);
        }
        if (in.readBoolean()) {
            final Shop[] data = new Shop[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new Shop();
                    ShopItemDecoder.decode(data[i], in);
                }
            }
            objlevel2.setChoices(data);
        }
        if (in.readBoolean()) {
            final SweepSelection[] data = new SweepSelection[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                if (in.readBoolean()) {
                    data[i] = new SweepSelection();
                    VectorReader.readFields(data[i], in);
                }
            }
            objlevel2.setExtras(data);
        }
        this.sink.game.handle(objlevel2);
    }
}
