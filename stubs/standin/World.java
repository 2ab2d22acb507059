package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): the players' roles, kept in memory,
 * and the login snapshot the client reads them from.
 */
public class World {

	private final Map<String, Role> roles = new HashMap<String, Role>();

	public synchronized Role role(String account) {
		return roles.get(account);
	}

	/** Whether the account's role has that name (a reconnecting client sends it as its token). */
	public synchronized boolean isRoleName(String account, String name) {
		Role role = roles.get(account);
		return role != null && role.name.equals(name);
	}

	/**
	 * The login snapshot (the client's FullPlayerReader): an account without a role gets the
	 * "no role yet" flag and nothing else.
	 */
	public synchronized Message snapshot(int id, String account) {
		Role role = roles.get(account);
		Message m = new Message(id).ok().s(account).b(false).l(System.currentTimeMillis()).b(false);
		m.i(0).b(false).i(0).s(null).b(false).b(false).b(false).s(null).b(false);
		if (role == null)
			return GameServer.pad(m.b(true));
		throw new IllegalStateException("roles come with the role creation");
	}

	/** A role: the player's character on this server. */
	public static class Role {
		public String name;
	}
}
