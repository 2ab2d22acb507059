/*
 * Decodes an ItemBatch from the stream and passes it to owner.game.handle. There is no
 * ControllerResponse.read call, so the count int is the first value consumed, followed by an
 * optional array of Size2 entries filled by PairReader.readFields.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CountedEntriesReader implements IReader {
	final PacketHandler owner;
	
	public CountedEntriesReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Reads the 4-byte big-endian count and throws IOException on a negative value, so a corrupt
	 * length stops decoding; zero gives an empty array.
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
		ItemBatch response = new ItemBatch();
		response.setCount(reader.readInt());
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Size2> x = new ArrayList<Size2>();
			for (int i = 0; i < length; i++){
				Size2 element = null;
				// A false element flag keeps a null in that slot, so flags true,false,true yield
				// [entry, null, entry] and positions match the sender's array.
				if (reader.readBoolean()){
					element = new Size2();
					PairReader.readFields(element, reader);
				}
				x.add(element);
			}
			response.setItems(x.toArray(new Size2[x.size()]));
		}
		owner.game.handle(response);
	}
}
