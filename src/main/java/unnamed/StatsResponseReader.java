/*
 * Reads a timing response from the stream and passes it to the owner's game listener. The common
 * response header comes first, followed by a timestamp, a kind, a last-seen time, a next time and
 * an expiry. The reads must keep this order and these widths (long, int, long, long, long) to
 * match the stream.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class StatsResponseReader implements IReader {

    final PacketHandler owner;

    public StatsResponseReader(PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        TimingResponse response = new TimingResponse();
        ControllerResponse.read(response, stream);
        response.setTimestamp(stream.readLong());
        response.setKind(stream.readInt());
        response.setLastSeen(stream.readLong());
        response.setNextTime(stream.readLong());
        response.setExpiry(stream.readLong());
        this.owner.game.onB(response);
    }
}
