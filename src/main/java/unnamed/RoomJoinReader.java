/*
 * Parses a room packet into a CatalogEntryResponse and reports it through onRoomJoined.
 * ControllerResponse.read consumes the common fields first. After that come seven flag-guarded
 * strings, with an owner PlayerStats2 between the description and the icon, then a priority int,
 * three booleans and an optional options array.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RoomJoinReader implements IReader {
    final PacketDispatcher manager;

    public RoomJoinReader(final PacketDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        final CatalogEntryResponse response = new CatalogEntryResponse();
        ControllerResponse.read(response, in);
        if (in.readBoolean()) {
            response.setName(in.readUTF());
        }

        if (in.readBoolean()) {
            response.setTitle(in.readUTF());
        }

        if (in.readBoolean()) {
            response.setDescription(in.readUTF());
        }

        // The owner and each option are filled by OptionReader.readFields from this same stream,
        // so their bytes sit inline between the surrounding fields.
        if (in.readBoolean()) {
            final PlayerStats2 owner = new PlayerStats2();
            OptionReader.readFields(owner, in);
            response.setOwner(owner);
        }

        if (in.readBoolean()) {
            response.setIcon(in.readUTF());
        }

        if (in.readBoolean()) {
            response.setUrl(in.readUTF());
        }

        if (in.readBoolean()) {
            response.setRegion(in.readUTF());
        }

        response.setPriority(in.readInt());
        response.setLocked(in.readBoolean());
        response.setArchived(in.readBoolean());
        response.setVisible(in.readBoolean());
        if (in.readBoolean()) {
            // The count is an int, and each element has its own presence flag; absent elements
            // stay null, so a count of 3 with flags true, false, true leaves the middle entry
            // null.
            PlayerStats2[] options = new PlayerStats2[in.readInt()];

            for(int i = 0; i < options.length; ++i) {
                if (in.readBoolean()) {
                    options[i] = new PlayerStats2();
                    OptionReader.readFields(options[i], in);
                }
            }

            response.setOptions(options);
        }

        this.manager.listener.onRoomJoined(response);
    }
}
