/*
 * Decodes a ShopListResponse: the shared fields, then an optional length-prefixed array of
 * Profile3 entries. Each entry is itself optional and is filled by AchievementReader. The response
 * is then dispatched to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ItemArrayReader implements IReader {
	final PacketHandler handler;

	public ItemArrayReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		ShopListResponse response = new ShopListResponse();
		ControllerResponse.read(response, input);
		if (input.readBoolean()) {
			int count = input.readInt();
			// A negative length is rejected before any entry is read. A zero length yields an
			// empty array, whereas a false flag above means setShops is never called.
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Profile3> shops = new ArrayList<Profile3>();
			for (int i = 0; i < count; i++) {
				Profile3 shop = null;
				if (input.readBoolean()) {
					shop = new Profile3();
					AchievementReader.readFields(shop, input);
				}
				shops.add(shop);
			}
			response.setShops(shops.toArray(new Profile3[shops.size()]));
		}
		handler.game.handle(response);
	}
}
