/*
 * Decodes a BadgesResponse whose only own field is an optional array of Summary values decoded by
 * StatsDecoder. The result goes to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemsResponseReaderA implements IReader {
    final PacketHandler sink;

    public ItemsResponseReaderA(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final BadgesResponse obj = new BadgesResponse();
        ControllerResponse.read(obj, in);
        if (in.readBoolean()) {
            final Summary[] data = new Summary[in.readInt()];
            for (int i = 0; i < data.length; ++i) {
                // Slots whose flag is false stay null in the array given to setBadges.
                if (in.readBoolean()) {
                    data[i] = new Summary();
                    StatsDecoder.decode(data[i], in);
                }
            }
            obj.setBadges(data);
        }
        this.sink.game.handle(obj);
    }
}
