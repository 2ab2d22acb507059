/*
 * Reads a message with no body: it consumes nothing from the stream and passes a new TimedEntry to
 * the sink's game handler.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;

public class TimedEntryReader implements IReader {
    final PacketHandler sink;

    public TimedEntryReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) {
        final TimedEntry obj = new TimedEntry();
        this.sink.game.handle(obj);
    }
}
