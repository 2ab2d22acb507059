/*
 * Decodes a ModifiedResponse and passes it to owner.game.onF. After ControllerResponse.read come
 * six ints in fixed order, then three presence-flagged parts: a source Hero, a Reward array and a
 * Detail array. The stream has no field markers, so reading out of the writer's order would
 * misread every following value.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThirdDetailsReader implements IReader {
	final PacketHandler owner;
	
	public ThirdDetailsReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Throws IOException on a negative count so a corrupt length stops decoding; a count of zero
	 * gives an empty array.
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
		ModifiedResponse response = new ModifiedResponse();
		ControllerResponse.read(response, reader);
		response.setId(reader.readInt());
		response.setLevel(reader.readInt());
		response.setRank(reader.readInt());
		response.setCost(reader.readInt());
		response.setDuration(reader.readInt());
		response.setSlot(reader.readInt());
		// With a false flag, setSource is never called and the following byte is read as the
		// effects flag.
		if (reader.readBoolean()){
			Hero x = new Hero();
			PlayerDecoder.decode(x, reader);
			response.setSource(x);
		}
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Reward> x = new ArrayList<Reward>();
			for (int i = 0; i < length; i++){
				Reward element = null;
				// A false element flag leaves null at this index; flags true,false,true give
				// [reward, null, reward].
				if (reader.readBoolean()){
					element = new Reward();
					LabelDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setEffects(x.toArray(new Reward[x.size()]));
		}
		// The modifiers array follows the effects array, and each present Detail is filled by
		// TokenReader.readFields.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Detail> x = new ArrayList<Detail>();
			for (int i = 0; i < length; i++){
				Detail element = null;
				if (reader.readBoolean()){
					element = new Detail();
					TokenReader.readFields(element, reader);
				}
				x.add(element);
			}
			response.setModifiers(x.toArray(new Detail[x.size()]));
		}
		owner.game.onF(response);
	}
}
