/*
 * Decodes a catalog entry message into a CatalogEntryResponse and passes it to the dispatcher's
 * listener through onRoomMute. After the base response fields it reads optional strings, an
 * optional owner, fixed priority and flag fields, and an optional array of options, all in the one
 * order the sender writes them.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for a catalog entry message.
 *
 */
public class PlayerEventReader implements IReader {
    final PacketDispatcher game;

    public PlayerEventReader(PacketDispatcher game) {
        this.game = game;
    }

    @Override
    public void read(DataInputStream paramDataInputStream) throws IOException {
        CatalogEntryResponse localCatalogEntryResponse = new CatalogEntryResponse();

        /*
         * Read the values from the stream into the message
         */
        ControllerResponse.read(localCatalogEntryResponse, paramDataInputStream);
        // Each optional field is preceded by a boolean; when it is false the setter is skipped and
        // the field keeps its default.
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setName(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setTitle(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setDescription(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean()) {
            PlayerStats2 localPlayerStats2 = new PlayerStats2();
            OptionReader.readFields(localPlayerStats2, paramDataInputStream);
            localCatalogEntryResponse.setOwner(localPlayerStats2);
        }
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setIcon(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setUrl(paramDataInputStream.readUTF());
        if (paramDataInputStream.readBoolean())
            localCatalogEntryResponse.setRegion(paramDataInputStream.readUTF());
        // Priority and the locked, archived and visible flags carry no presence flag and are
        // always read.
        localCatalogEntryResponse.setPriority(paramDataInputStream.readInt());
        localCatalogEntryResponse.setLocked(paramDataInputStream.readBoolean());
        localCatalogEntryResponse.setArchived(paramDataInputStream.readBoolean());
        localCatalogEntryResponse.setVisible(paramDataInputStream.readBoolean());
        if (paramDataInputStream.readBoolean()) {
            // The element count comes straight from the stream; a negative count makes the array
            // creation throw NegativeArraySizeException, and 0 gives an empty array.
            PlayerStats2[] arrayOfPlayerStats2 = new PlayerStats2[paramDataInputStream.readInt()];
            // Each element has its own presence flag, so for count 3 with flags true, false, true
            // the array holds a filled entry, null, then another filled entry.
            for (int i = 0; i < arrayOfPlayerStats2.length; i++)
                if (paramDataInputStream.readBoolean()) {
                    arrayOfPlayerStats2[i] = new PlayerStats2();
                    OptionReader.readFields(arrayOfPlayerStats2[i], paramDataInputStream);
                }
            localCatalogEntryResponse.setOptions(arrayOfPlayerStats2);
        }

        /*
         * Notify all listeners that the message was received
         */

        game.listener.onRoomMute(localCatalogEntryResponse);
    }
}
