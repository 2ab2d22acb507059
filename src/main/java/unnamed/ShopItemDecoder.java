/*
 * Fills a Shop from two longs, updatedAt and expiresAt, plus six ints and two flagged optional
 * strings in fixed order. A false flag leaves that string's setter uncalled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Shop; optional strings are preceded by a presence flag
public class ShopItemDecoder {

	public static final void decode(Shop shop, DataInputStream stream) throws IOException {
		shop.setUpdatedAt(stream.readLong());
		if (stream.readBoolean())
			shop.setDescription(stream.readUTF());
		shop.setQuantity(stream.readInt());
		if (stream.readBoolean())
			shop.setName(stream.readUTF());
		shop.setExpiresAt(stream.readLong());
		shop.setPrice(stream.readInt());
		shop.setDiscount(stream.readInt());
		shop.setStock(stream.readInt());
		shop.setMaxStock(stream.readInt());
		shop.setLimit(stream.readInt());
	}

	}
