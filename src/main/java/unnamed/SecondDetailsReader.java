/*
 * Decodes a ModifiedResponse and passes it to owner.game.onE. ControllerResponse.read runs first,
 * then six ints in fixed order: id, level, rank, cost, duration and slot. Three flag-guarded parts
 * follow: a source Hero, a Reward array and a Detail array. Without field tags, any change to this
 * order desynchronises every later read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SecondDetailsReader implements IReader {
	final PacketHandler owner;
	
	public SecondDetailsReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Throws IOException for a negative count, so corrupt input fails rather than skipping the
	 * loop; zero produces an empty array.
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
		// A false flag means setSource is never called and the next byte read is the effects flag.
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
				// A false element flag stores null; a count of 2 with flags false,true gives
				// [null, reward].
				if (reader.readBoolean()){
					element = new Reward();
					LabelDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setEffects(x.toArray(new Reward[x.size()]));
		}
		// The modifiers array is read after the effects array, and TokenReader.readFields decodes
		// each present Detail.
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
		owner.game.onE(response);
	}
}
