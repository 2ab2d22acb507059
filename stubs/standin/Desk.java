package standin;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Part of the stand-in game server (not the game's server): the requests of one part of the game.
 * A desk keeps the state of its part for each role, answers the requests it knows, and writes its
 * part of the login snapshot.
 */
public abstract class Desk {

	protected final World world;

	protected Desk(World world) {
		this.world = world;
	}

	/**
	 * Answers a request of the role's connection (role is null before a role exists); false when the
	 * request is not this desk's.
	 */
	public abstract boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException;

	/** Sends the pushes that follow the login snapshot of a role (its connection is entered). */
	public void loggedIn(StandInServer.Connection connection, World.Role role) throws IOException {
	}

	/**
	 * Writes one of the snapshot's arrays (index 0 to 37, in the order of the client's
	 * FullPlayerReader); false when it is not this desk's.
	 */
	public boolean writeArray(int index, World.Role role, Message m) {
		return false;
	}

	/**
	 * Writes one of the snapshot's single parts, behind its presence flag ("sections": the practise
	 * chapters, "viewport": the practise progress, "reward": the sweeps); false when it is not this desk's.
	 */
	public boolean writePart(String part, World.Role role, Message m) {
		return false;
	}

	/**
	 * Writes one of a fief's arrays (index 0 items, 1 buildings, 2 heroes, 3 events, 4 tasks, 5
	 * production queues, in the order of the client's ProfileDecoder); false when it is not this
	 * desk's.
	 */
	public boolean writeFiefArray(int index, World.Fief fief, Message m) {
		return false;
	}
}
