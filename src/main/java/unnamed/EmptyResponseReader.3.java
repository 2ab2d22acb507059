package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;

public class EmptyResponseReader implements IReader {
    final PacketHandler sink;

    public EmptyResponseReader(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) {
        final EmptyNotice obj = new EmptyNotice();
        this.sink.game.handleEmptyNotice(obj);
    }
}
