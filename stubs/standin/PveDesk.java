package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): fights against the game itself, the
 * monsters to sweep, the practise chapters and the tower, with what each lord has left of them.
 */
public class PveDesk extends Desk {

	/** Sweeps and tower tries a lord has each day. */
	public static final int SWEEPS = 5, TOWER_TRIES = 3;

	/** What a lord has left: sweeps, tower tries. */
	public static class Left {
		public int sweeps = SWEEPS;
		public int towerTries = TOWER_TRIES;
	}

	private final Map<Integer, Left> left = new HashMap<Integer, Left>();

	public PveDesk(World world) {
		super(world);
	}

	public synchronized Left left(World.Role role) {
		Left l = left.get(role.id);
		if (l == null)
			left.put(role.id, l = new Left());
		return l;
	}

	@Override
	public boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		return false;
	}

	@Override
	public synchronized boolean writePart(String part, World.Role role, Message m) {
		switch (part) {
		case "viewport": // the tower (the client's QuestReader): floor, time, tries left
			m.present().i(0).l(0).i(left(role).towerTries);
			return true;
		case "reward": // the sweeps (the client's MailReader): sweeps left, the monsters
			m.present().i(left(role).sweeps).array(0);
			return true;
		default:
			return false;
		}
	}
}
