/*
 * Decodes a FlagsResponse. After ControllerResponse.read, two single-byte booleans follow, locked
 * first and then visible, so swapping the reads would swap the flags. The result goes to
 * owner.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class LockStateReader implements IReader {
	final PacketHandler owner;
	
	public LockStateReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		FlagsResponse response = new FlagsResponse();
		ControllerResponse.read(response, reader);
		response.setLocked(reader.readBoolean());
		response.setVisible(reader.readBoolean());
		owner.game.handle(response);
	}
}
