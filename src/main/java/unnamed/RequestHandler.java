/*
 * Handles an incoming packet that carries one optional string: it fills a TextHolder, leaves the
 * text unset when the flag is false, and passes the holder to owner.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RequestHandler implements IReader {
    final PacketHandler owner;

    public RequestHandler(final PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        final TextHolder holder = new TextHolder();
        if (in.readBoolean()) {
            holder.setText(in.readUTF());
        }

        this.owner.game.handle(holder);
    }
}
