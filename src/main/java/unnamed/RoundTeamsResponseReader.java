/*
 * Decodes a RoundTeamsResponse: the shared fields, page and slot ints, then an optional array of
 * Quest teams filled by ShopDecoder. The result is dispatched to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RoundTeamsResponseReader implements IReader {
	final PacketHandler handler;

	public RoundTeamsResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		RoundTeamsResponse response = new RoundTeamsResponse();
		ControllerResponse.read(response, input);
		response.setPage(input.readInt());
		response.setSlot(input.readInt());
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Quest> teams = new ArrayList<Quest>();
			for (int i = 0; i < count; i++) {
				Quest team = null;
				// Count 2 with flags false, true yields [null, decoded Quest], so consumers must
				// allow null teams.
				if (input.readBoolean()) {
					team = new Quest();
					ShopDecoder.decode(team, input);
				}
				teams.add(team);
			}
			response.setTeams(teams.toArray(new Quest[teams.size()]));
		}
		handler.game.handle(response);
	}
}
