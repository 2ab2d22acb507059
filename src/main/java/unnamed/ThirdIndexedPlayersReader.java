/*
 * Decodes an IndexedBonusResponse for owner.game.onC. ControllerResponse.read runs first, then an
 * int index, then an optional Hero array decoded element by element with PlayerDecoder.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThirdIndexedPlayersReader implements IReader {
	final PacketHandler owner;
	
	public ThirdIndexedPlayersReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Negative counts throw IOException; zero is accepted and gives an empty Hero array, so
	 * setBonuses is still called.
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
				// A false flag keeps null in that slot, so the bonuses array mirrors the sender's
				// positions.
				if (reader.readBoolean()){
					element = new Hero();
					PlayerDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setBonuses(x.toArray(new Hero[x.size()]));
		}
		owner.game.onC(response);
	}
}
