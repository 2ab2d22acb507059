/*
 * Decodes an IndexedBonusResponse for owner.game.onB. ControllerResponse.read runs first, then an
 * int index, then an optional Hero array whose present elements PlayerDecoder.decode fills.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SecondIndexedPlayersReader implements IReader {
	final PacketHandler owner;
	
	public SecondIndexedPlayersReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * A negative count raises IOException; a count of zero still yields an empty Hero array passed
	 * to setBonuses.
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
		IndexedBonusResponse response = new IndexedBonusResponse();
		ControllerResponse.read(response, reader);
		response.setIndex(reader.readInt());
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Hero> x = new ArrayList<Hero>();
			for (int i = 0; i < length; i++){
				Hero element = null;
				// A false flag stores null at this index, so array positions line up with the
				// sender's.
				if (reader.readBoolean()){
					element = new Hero();
					PlayerDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setBonuses(x.toArray(new Hero[x.size()]));
		}
		owner.game.onB(response);
	}
}
