/*
 * Fills a Product: an optional name, then required price and quantity ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemSlotReader {
	public static final void read(Product product, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			product.setName(stream.readUTF());
		}
		product.setPrice(stream.readInt());
		product.setQuantity(stream.readInt());
	}
}
