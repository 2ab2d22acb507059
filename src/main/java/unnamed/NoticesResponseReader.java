/*
 * Decodes a NoticesResponse: the shared fields, then an optional length-prefixed array of Insets
 * entries filled by CoordReader.readFields. The response is dispatched to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class NoticesResponseReader implements IReader {
	final PacketHandler handler;

	public NoticesResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		NoticesResponse response = new NoticesResponse();
		ControllerResponse.read(response, input);
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Insets> notices = new ArrayList<Insets>();
			for (int i = 0; i < count; i++) {
				Insets notice = null;
				// Each iteration adds exactly one element, null when its flag is false, so the
				// array length always equals count.
				if (input.readBoolean()) {
					notice = new Insets();
					CoordReader.readFields(notice, input);
				}
				notices.add(notice);
			}
			response.setNotices(notices.toArray(new Insets[notices.size()]));
		}
		handler.game.handle(response);
	}
}
