/*
 * Decodes an EntryListResponse and passes it to owner.game.handle. After ControllerResponse.read,
 * a presence flag decides whether a Widget array follows, and CraftReader.readFields decodes each
 * present element.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EntryListReader implements IReader {
	final PacketHandler owner;
	
	public EntryListReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * A negative count throws IOException before any list is built; a count of zero still calls
	 * setEntries with an empty array.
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
		EntryListResponse response = new EntryListResponse();
		ControllerResponse.read(response, reader);
		// When this flag is false, setEntries is never called and no count is read.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Widget> x = new ArrayList<Widget>();
			for (int i = 0; i < length; i++){
				Widget element = null;
				// A false per-element flag leaves null at that index, so a count of 2 with flags
				// true,false gives [widget, null].
				if (reader.readBoolean()){
					element = new Widget();
					CraftReader.readFields(element, reader);
				}
				x.add(element);
			}
			response.setEntries(x.toArray(new Widget[x.size()]));
		}
		owner.game.handle(response);
	}
}
