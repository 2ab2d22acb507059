/*
 * Decodes a PagedListResponse: the shared fields, page and total as two ints, then an optional
 * array of GridLayout entries filled by SizeReader2. The result is handed to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PagedListReaderA implements IReader {
	final PacketHandler handler;

	public PagedListReaderA(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		PagedListResponse response = new PagedListResponse();
		ControllerResponse.read(response, input);
		// Page and total are read in this order and before the array flag. Swapping these two
		// reads would silently exchange the values.
		response.setPage(input.readInt());
		response.setTotal(input.readInt());
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<GridLayout> list = new ArrayList<GridLayout>();
			// Each entry is null when its flag is false. For example, count 3 with flags true,
			// false, true gives a three-slot array whose middle slot is null.
			for (int i = 0; i < count; i++) {
				GridLayout entry = null;
				if (input.readBoolean()) {
					entry = new GridLayout();
					SizeReader2.readFields(entry, input);
				}
				list.add(entry);
			}
			response.setList(list.toArray(new GridLayout[list.size()]));
		}
		handler.game.handle(response);
	}
}
