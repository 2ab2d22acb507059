/*
 * Reads one int from an incoming message and stores it as the count of a new CountSetter. It then
 * passes that object to the owner's game handler.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class IntMessageReader implements IReader {
    final PacketHandler owner;

    public IntMessageReader(PacketHandler client) {
        owner = client;
    }

    @Override
    public void read(DataInputStream datainputstream)
            throws IOException {
        CountSetter countsetter = new CountSetter();
        countsetter.setCount(datainputstream.readInt());
        owner.game.handle(countsetter);
    }
}
