/*
 * Parses one item-list response and passes it to the game. ControllerResponse.read fills the
 * shared part first. An optional SliderRange array follows, with each element parsed by
 * SlotDataReader. handler.game.handle runs only after the whole body is read, so an IOException
 * partway through means no response is handled.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ResponseReader15 implements IReader {
	final PacketHandler handler;
	public ResponseReader15(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		ItemListResponse response = new ItemListResponse();
		ControllerResponse.read(response, stream);
		if(stream.readBoolean()) {
			int count = stream.readInt();
			if(count < 0) {
				throw new IOException("Invalid array length: " + count);
			}
			ArrayList<SliderRange> items = new ArrayList<SliderRange>();
			// each element is preceded by a presence flag; absent ones stay null
			for(int i = 0; i < count; ++i) {
				SliderRange item = null;
				if(stream.readBoolean()) {
					item = new SliderRange();
					SlotDataReader.read(item, stream);
				}
				items.add(item);
			}
			response.setItems(items.toArray(new SliderRange[items.size()]));
		}
		this.handler.game.handle(response);
	}
}
