/*
 * Decodes an item stock message into an ItemStock and hands it to owner.game.handle. Unlike the
 * other readers here, it reads no base response fields: only an optional Record behind a presence
 * flag, filled by PlayerProfileReader.read, followed by an int quantity that is always present.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for an item stock message.
 *
 */
public class ItemQueryReader implements IReader {
	final PacketHandler owner;

	public ItemQueryReader(PacketHandler owner) {
		this.owner = owner;
	}

	@Override
	public void read(DataInputStream paramDataInputStream) throws IOException {
		ItemStock localGameItem = new ItemStock();

		/*
		 * Read the values from the stream into the message
		 */
		if (paramDataInputStream.readBoolean()) {
            Record localReference = new Record();
            PlayerProfileReader.read(localReference, paramDataInputStream);
            localGameItem.setItem(localReference);
        }
		localGameItem.setQuantity(paramDataInputStream.readInt());

		/*
		 * Notify all listeners that the message was received
		 */
		owner.game.handle(localGameItem);
	}
}
