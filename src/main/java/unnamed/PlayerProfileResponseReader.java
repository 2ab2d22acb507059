/*
 * Decodes a PlayerProfileResponse field by field in fixed wire order. The order is: shared fields,
 * an id long, level and rank ints, a time long, an optional guild string, an online flag, an
 * optional name string, then two optional arrays of Detail and Badge entries. The response goes to
 * handler.game.onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PlayerProfileResponseReader implements IReader {
	final PacketHandler handler;

	public PlayerProfileResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		PlayerProfileResponse response;
		response = new PlayerProfileResponse();
		ControllerResponse.read(response, input);
		response.setId(input.readLong());
		response.setLevel(input.readInt());
		response.setRank(input.readInt());
		response.setTime(input.readLong());
		// Strings use DataInputStream's modified UTF-8 with a two-byte length prefix. A false flag
		// leaves the guild unset rather than empty.
		if (input.readBoolean()) {
			response.setGuild(input.readUTF());
		}
		response.setOnline(input.readBoolean());
		if (input.readBoolean()) {
			response.setName(input.readUTF());
		}
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Detail> items = new ArrayList<Detail>();
			for (int i = 0; i < count; i++) {
				Detail item = null;
				if (input.readBoolean()) {
					item = new Detail();
					TokenReader.readFields(item, input);
				}
				items.add(item);
			}
			response.setItems(items.toArray(new Detail[items.size()]));
		}
		// The second array has its own presence flag and length. Each Badge slot is null when its
		// entry flag is false, and a negative length throws IOException.
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Badge> skills = new ArrayList<Badge>();
			for (int i = 0; i < count; i++) {
				Badge skill = null;
				if (input.readBoolean()) {
					skill = new Badge();
					BadgeDecoder.decode(skill, input);
				}
				skills.add(skill);
			}
			response.setSkills(skills.toArray(new Badge[skills.size()]));
		}
		handler.game.onB(response);
	}
}
