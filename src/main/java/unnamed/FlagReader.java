/*
 * Reads one byte as a boolean, nonzero being true, into a FlagHolder and passes it to
 * owner.game.handle without calling ControllerResponse.read.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FlagReader implements IReader {
	final PacketHandler owner;
	
	public FlagReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		FlagHolder response = new FlagHolder();
		response.setFlag(reader.readBoolean());
		owner.game.handle(response);
	}
}
