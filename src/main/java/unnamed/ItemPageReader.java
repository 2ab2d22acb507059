/*
 * Decodes a PageResponse for owner.game.handle. After ControllerResponse.read come two ints, page
 * then total, and then an optional PlayerStats array decoded element by element with
 * PlayerStatsDecoder.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemPageReader implements IReader {
	final PacketHandler owner;
	
	public ItemPageReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * A negative count throws IOException before the list is allocated; a count of zero gives an
	 * empty array.
	 */
	private static int readLength(DataInputStream reader) throws IOException{
		int length = reader.readInt();
		if (length < 0){
			throw new IOException("Negative array length: " + length);
		}
		return length;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		PageResponse response = new PageResponse();
		ControllerResponse.read(response, reader);
		// Page is read before total; swapping these two reads would swap their values, since both
		// are plain 4-byte ints.
		response.setPage(reader.readInt());
		response.setTotal(reader.readInt());
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<PlayerStats> x = new ArrayList<PlayerStats>();
			for (int i = 0; i < length; i++){
				PlayerStats element = null;
				// A false flag stores null at that position, so the slots array can contain nulls
				// matching gaps in the sender's data.
				if (reader.readBoolean()){
					element = new PlayerStats();
					PlayerStatsDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setSlots(x.toArray(new PlayerStats[x.size()]));
		}
		owner.game.handle(response);
	}
}
