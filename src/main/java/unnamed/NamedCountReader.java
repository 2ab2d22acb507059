/*
 * Decodes a PlayerStat with no ControllerResponse part: an unconditional int level, then an
 * optional name, passed to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class NamedCountReader implements IReader {
    final PacketHandler handler;
    public NamedCountReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final PlayerStat playerStat = new PlayerStat();
            playerStat.setLevel(stream.readInt());
         // A zero flag leaves name unset, so the shortest message is 5 bytes: a 4-byte level and 1
         // flag byte.
         if(stream.readBoolean()) {playerStat.setName(stream.readUTF());}
         handler.game.handle(playerStat);
    }
}
