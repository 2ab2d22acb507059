/*
 * Decodes a DetailListResponse and passes it to owner.game.handle. After ControllerResponse.read,
 * a presence flag guards an Account array whose present elements SlotDecoder.decode fills.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemRecordListReader implements IReader {
	final PacketHandler owner;
	
	public ItemRecordListReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Negative counts are rejected with IOException so corrupt input fails early; zero is valid
	 * and gives an empty array.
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
		DetailListResponse response = new DetailListResponse();
		ControllerResponse.read(response, reader);
		// When this flag is false, setDetails is not called and the count is never read.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Account> x = new ArrayList<Account>();
			for (int i = 0; i < length; i++){
				Account element = null;
				// A false element flag leaves null in that slot; a count of 3 with flags
				// true,false,true yields [account, null, account].
				if (reader.readBoolean()){
					element = new Account();
					SlotDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setDetails(x.toArray(new Account[x.size()]));
		}
		owner.game.handle(response);
	}
}
