/*
 * Decodes a RankedTeamResponse: the shared fields, round and slot ints, then an optional array of
 * Token members filled by ScoreDecoder. The result is handed to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RankedTeamResponseReader implements IReader {
	final PacketHandler handler;

	public RankedTeamResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		RankedTeamResponse response = new RankedTeamResponse();
		ControllerResponse.read(response, input);
		response.setRound(input.readInt());
		response.setSlot(input.readInt());
		if (input.readBoolean()) {
			int count = input.readInt();
			// A negative length throws before any member is read, and zero gives an empty array. A
			// stream that ends partway through the array surfaces as EOFException from
			// DataInputStream.
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Token> members = new ArrayList<Token>();
			for (int i = 0; i < count; i++) {
				Token member = null;
				if (input.readBoolean()) {
					member = new Token();
					ScoreDecoder.decode(member, input);
				}
				members.add(member);
			}
			response.setMembers(members.toArray(new Token[members.size()]));
		}
		handler.game.handle(response);
	}
}
