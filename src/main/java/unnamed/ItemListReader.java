/*
 * Decodes a CostListResponse and passes it to owner.game.handle. After ControllerResponse.read, a
 * flag says whether an Item2 array follows, and PrimaryRecordReader.readFields decodes each
 * present element.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListReader implements IReader {
	final PacketHandler owner;
	
	public ItemListReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Throws IOException on a negative count, so a corrupt length stops decoding; zero results in
	 * an empty array.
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
		CostListResponse response = new CostListResponse();
		ControllerResponse.read(response, reader);
		// If this flag is false, setCosts is never called and no count is consumed.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Item2> x = new ArrayList<Item2>();
			for (int i = 0; i < length; i++){
				Item2 element = null;
				// A false element flag leaves null in that slot, so flags false,true give [null,
				// item].
				if (reader.readBoolean()){
					element = new Item2();
					PrimaryRecordReader.readFields(element, reader);
				}
				x.add(element);
			}
			response.setCosts(x.toArray(new Item2[x.size()]));
		}
		owner.game.handle(response);
	}
}
