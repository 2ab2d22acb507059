/*
 * Decodes a ToggleResponse. ControllerResponse.read consumes its portion first, then one byte
 * becomes the enabled flag, with nonzero meaning true, and owner.game.handle receives the result.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EnabledReader implements IReader {
	final PacketHandler owner;
	
	public EnabledReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		ToggleResponse response = new ToggleResponse();
		ControllerResponse.read(response, reader);
		response.setEnabled(reader.readBoolean());
		owner.game.handle(response);
	}
}
