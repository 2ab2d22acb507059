package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads an Item; the label is preceded by a presence flag
public class TimerDecoder {

	/**
	 * The label flag sits between the quantity and the item id; the remaining fields are always
	 * present.
	 */
	public static final void decode(Item item, DataInputStream stream) throws IOException {
				item.setCreatedAt(stream.readLong());
				item.setQuantity(stream.readInt());

				if (stream.readBoolean()) {
					item.setLabel(stream.readUTF());
				}

				item.setItemId(stream.readInt());
				item.setRarity(stream.readInt());
	}

}
