/*
 * Fills an EntryList from three ints and an optional array of Product entries parsed by
 * ItemSlotReader. Each entry has its own presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class InventoryReader {
	public static final void read(EntryList list, DataInputStream stream) throws IOException {
		list.setMinCount(stream.readInt());
		list.setMaxCount(stream.readInt());
		list.setTotal(stream.readInt());
		if(stream.readBoolean()) {
			int count = stream.readInt();
			// A negative count aborts the read. For example, count 2 with element flags false then
			// true yields [null, product].
			if(count < 0) {
				throw new IOException("Invalid array length: " + count);
			}
			ArrayList<Product> entries = new ArrayList<Product>();
			for(int i = 0; i < count; ++i) {
				Product entry = null;
				if(stream.readBoolean()) {
					entry = new Product();
					ItemSlotReader.read(entry, stream);
				}
				entries.add(entry);
			}
			list.setEntries(entries.toArray(new Product[entries.size()]));
		}
	}
}
