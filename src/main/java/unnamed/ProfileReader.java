package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a profile: ids and times as longs, optional strings, online flag, then optional modifier
 * and skill arrays.
 */
public class ProfileReader implements IReader {
	final PacketHandler owner;
	
	public ProfileReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * Used for both arrays; a negative count throws IOException and stops the whole read.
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
		ProfileResponse response = new ProfileResponse();
		ControllerResponse.read(response, reader);
		// Id and time are longs, eight bytes each, while level and rank are four-byte ints.
		response.setId(reader.readLong());
		response.setLevel(reader.readInt());
		response.setRank(reader.readInt());
		response.setTime(reader.readLong());
		// Guild is optional; the online flag is read next whether or not it was present.
		if (reader.readBoolean()){
			// readUTF expects a two-byte length prefix followed by modified UTF-8.
			response.setGuild(reader.readUTF());
		}
		response.setOnline(reader.readBoolean());
		// Name follows online, not guild; this order must match the sender.
		if (reader.readBoolean()){
			response.setName(reader.readUTF());
		}
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Modifier> x = new ArrayList<Modifier>();
			for (int i = 0; i < length; i++){
				Modifier element = null;
				// Absent modifiers stay null so positions match the sender's array.
				if (reader.readBoolean()){
					element = new Modifier();
					ModifierDecoder.readFields(element, reader);
				}
				x.add(element);
			}
			response.setItems(x.toArray(new Modifier[x.size()]));
		}
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Skill> x = new ArrayList<Skill>();
			for (int i = 0; i < length; i++){
				Skill element = null;
				// Skills come after modifiers; missing ones are kept as null entries.
				if (reader.readBoolean()){
					element = new Skill();
					SkillDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setSkills(x.toArray(new Skill[x.size()]));
		}
		owner.game.onProfile(response);
	}
}
