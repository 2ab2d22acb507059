/*
 * Parses a battle note response from the stream and passes it to the owner's game handler. Reads
 * must stay in this order to match the wire layout.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class BattleResponseReader implements IReader {

    final PacketHandler owner;
    
    public  BattleResponseReader (PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(DataInputStream input) throws IOException {
        NoteResponse response = new NoteResponse();
        ControllerResponse.read(response, input);
        // A boolean flag tells whether a player profile record follows. When it is false the
        // response is handled with no note.
        if (input.readBoolean()) {
            Record info = new Record();
            PlayerProfileReader.read(info, input);
            response.setNote(info);
        }
        owner.game.handle(response);
    }
}
