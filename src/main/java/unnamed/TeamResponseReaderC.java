/*
 * Decodes a TeamResponse made of the shared fields plus an optional Quest decoded by ShopDecoder,
 * and hands it to handler.game.onC.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TeamResponseReaderC implements IReader {
	final PacketHandler handler;

	public TeamResponseReaderC(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		TeamResponse response = new TeamResponse();
		ControllerResponse.read(response, input);
		// Only when this flag is true are Quest bytes read; otherwise the packet ends after the
		// shared fields.
		if (input.readBoolean()) {
			Quest team;
			team = new Quest();
			ShopDecoder.decode(team, input);
			response.setTeam(team);
		}
		handler.game.onC(response);
	}
}
