package standin;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the game server (not the game's server). It answers every request under the
 * request's own id; the requests the player's jobs send are answered from the request and the
 * state it keeps in memory (see World), every other one with a complete default reply: success
 * and then zeros, which the client reads as absent values, empty strings and zero numbers.
 */
public class GameServer extends StandInServer {

	/** Enough zeros for any reply the client reads to the end. */
	private static final int DEFAULT_BODY = 2048;

	final Gateway gateway;

	public GameServer(int port, Gateway gateway) throws IOException {
		super(port);
		this.gateway = gateway;
	}

	@Override
	protected void answer(Connection connection, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 114: // version check (client version)
			connection.send(new Message(id).ok().s(null).s(null).s(null).b(false).b(false));
			break;
		case 257: // time sync
			connection.send(new Message(id).ok().l(System.currentTimeMillis()));
			break;
		default:
			connection.send(byDefault(id));
		}
	}

	/** The default reply: success, then zeros. */
	static Message byDefault(int id) {
		Message m = new Message(id).ok();
		for (int i = 0; i < DEFAULT_BODY; i++)
			m.b(false);
		return m;
	}
}
