/*
 * Decodes a BonusSetResponse for owner.game.handle. After ControllerResponse.read, an optional
 * Hero array follows, each present element filled by PlayerDecoder.decode; unlike the indexed
 * readers, no index int precedes it.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerListReader implements IReader {
	final PacketHandler owner;
	
	public PlayerListReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Throws IOException on a negative count so decoding stops instead of skipping the loop; zero
	 * gives an empty Hero array.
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
		BonusSetResponse response = new BonusSetResponse();
		ControllerResponse.read(response, reader);
		// If this flag is false, setBonuses is never called and no count is read.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Hero> x = new ArrayList<Hero>();
			for (int i = 0; i < length; i++){
				Hero element = null;
				// A false element flag keeps null at that index, so flags true,false give [hero,
				// null].
				if (reader.readBoolean()){
					element = new Hero();
					PlayerDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setBonuses(x.toArray(new Hero[x.size()]));
		}
		owner.game.handle(response);
	}
}
