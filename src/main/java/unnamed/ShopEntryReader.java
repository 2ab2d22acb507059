/*
 * Decodes a TeamResponse. After ControllerResponse.read, an optional Quest decoded by ShopDecoder
 * is read, and the response goes to owner.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ShopEntryReader implements IReader {
	final PacketHandler owner;
	
	public ShopEntryReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		TeamResponse response = new TeamResponse();
		ControllerResponse.read(response, reader);
		// When the flag is false, setTeam is never called and no Quest bytes are consumed.
		if (reader.readBoolean()){
			Quest x = new Quest();
			ShopDecoder.decode(x, reader);
			response.setTeam(x);
		}
		owner.game.handle(response);
	}
}
