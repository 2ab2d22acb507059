/*
 * Turns one squad-list packet into a GroupListResponse and hands it to the owner's game in the
 * same call. Fields are read strictly in wire order, so the common header must be consumed before
 * the list flag.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the header and an optional list of squads, each decoded by RewardDecoder, and passes the
 * list to the owner's game.
 */
public class GroupListReader implements IReader {
    final PacketHandler owner;

    public GroupListReader(final PacketHandler owner) {
        this.owner = owner;
    }

    @Override
    public void read(final DataInputStream dis) throws IOException {
        final GroupListResponse response = new GroupListResponse();
        ControllerResponse.read(response, dis);
        // When this flag is false no count follows, and setGroups is never called.
        if (dis.readBoolean()) {
            final int count = dis.readInt();
            // A negative count stops decoding with IOException before any entry is read.
            if (count < 0) {
                throw new IOException("Invalid group count: " + count);
            }
            final List<Squad> groups = new ArrayList<Squad>();
            for (int x = 0; x < count; ++x) {
                // Entries whose flag is false are still added as null, so slots keep their wire
                // positions: flags true, false give [squad, null].
                Squad squad = null;
                if (dis.readBoolean()) {
                    RewardDecoder.decode(squad = new Squad(), dis);
                }
                groups.add(squad);
            }
            response.setGroups(groups.toArray(new Squad[groups.size()]));
        }
        this.owner.game.handle(response);
    }
}
