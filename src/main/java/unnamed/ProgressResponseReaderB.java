/*
 * Decodes a ProgressResponse (shared fields; kind, count, level and index ints; a timestamp long;
 * an optional array of Match rewards filled by GuildDecoder). It hands the result to
 * handler.game.onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ProgressResponseReaderB implements IReader {
	final PacketHandler handler;

	public ProgressResponseReaderB(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		ProgressResponse response = new ProgressResponse();
		ControllerResponse.read(response, input);
		response.setKind(input.readInt());
		// The timestamp is an eight-byte long sitting between four-byte ints. Reading it with a
		// different width would misalign every later field.
		response.setTimestamp(input.readLong());
		response.setCount(input.readInt());
		response.setLevel(input.readInt());
		response.setIndex(input.readInt());
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Match> rewards = new ArrayList<Match>();
			for (int i = 0; i < count; i++) {
				Match reward = null;
				if (input.readBoolean()) {
					reward = new Match();
					GuildDecoder.decode(reward, input);
				}
				rewards.add(reward);
			}
			response.setRewards(rewards.toArray(new Match[rewards.size()]));
		}
		handler.game.onB(response);
	}
}
