/*
 * Decodes a PlayerProfileResponse and passes it to owner.game.handle. After
 * ControllerResponse.read it takes a long id, two ints, a long time, an optional guild string, an
 * online flag, an optional name, then optional Detail and Badge arrays. Each optional part is
 * preceded by a one-byte presence flag, and the strict read order must match the writer's.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfileReader implements IReader {
	final PacketHandler owner;
	
	public ProfileReader(PacketHandler handler){
		owner = handler;
	}
	
	/**
	 * A negative count throws IOException; zero gives an empty array and the setter is still
	 * called.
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
		PlayerProfileResponse response = new PlayerProfileResponse();
		ControllerResponse.read(response, reader);
		// The id and time are 8-byte longs, unlike the 4-byte ints read for level and rank.
		response.setId(reader.readLong());
		response.setLevel(reader.readInt());
		response.setRank(reader.readInt());
		response.setTime(reader.readLong());
		// readUTF takes a 2-byte length and then modified UTF-8 bytes; a false flag skips setGuild
		// entirely.
		if (reader.readBoolean()){
			response.setGuild(reader.readUTF());
		}
		// The online flag sits between guild and name and is always present, so it is read without
		// a guard.
		response.setOnline(reader.readBoolean());
		if (reader.readBoolean()){
			response.setName(reader.readUTF());
		}
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Detail> x = new ArrayList<Detail>();
			for (int i = 0; i < length; i++){
				Detail element = null;
				// A false element flag leaves null in that slot, so flags true,false give [detail,
				// null].
				if (reader.readBoolean()){
					element = new Detail();
					TokenReader.readFields(element, reader);
				}
				x.add(element);
			}
			response.setItems(x.toArray(new Detail[x.size()]));
		}
		// The badge array comes last and uses BadgeDecoder.decode for each present element.
		if (reader.readBoolean()){
			int length = readLength(reader);
			List<Badge> x = new ArrayList<Badge>();
			for (int i = 0; i < length; i++){
				Badge element = null;
				if (reader.readBoolean()){
					element = new Badge();
					BadgeDecoder.decode(element, reader);
				}
				x.add(element);
			}
			response.setSkills(x.toArray(new Badge[x.size()]));
		}
		owner.game.handle(response);
	}
}
