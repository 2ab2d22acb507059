/*
 * Decodes a NameCount with no ControllerResponse part: an optional name, a count and an optional
 * code, then passes it to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ChatFilterReader implements IReader {
    final PacketHandler handler;
    public ChatFilterReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final NameCount nameCount = new NameCount();
         // Count is always present and sits between two flagged strings, so a message with neither
         // string is 1 + 4 + 1 = 6 bytes.
         if(stream.readBoolean()) {nameCount.setName(stream.readUTF());}
            nameCount.setCount(stream.readInt());
            if(stream.readBoolean()) {nameCount.setCode(stream.readUTF());}
         handler.game.handle(nameCount);
    }
}
