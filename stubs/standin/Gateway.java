package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the gateway server (not the game's server): version check, login, registration,
 * one-key registration and password change, with the accounts kept in memory. A login answers
 * with the server list, which points at the stand-in game server, the server the account last
 * entered, and the session strings (account, token, "") that the client hands on to the game
 * server.
 */
public class Gateway extends StandInServer {

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** The server each account last entered. */
	private final Map<String, Integer> entered = new HashMap<String, Integer>();
	private final Random random = new Random();
	private final int gamePort;
	private int generated;

	public Gateway(int port, int gamePort) throws IOException {
		super(port);
		this.gamePort = gamePort;
	}

	/** The account a session token was given to, or null. */
	public synchronized String accountOf(String token) {
		return tokens.get(token);
	}

	public synchronized String passwordOf(String account) {
		return passwords.get(account);
	}

	/** The game server tells that an account entered a server. */
	public synchronized void entered(String account, int server) {
		entered.put(account, server);
	}

	/** Makes an account; false when the name is taken. */
	public synchronized boolean register(String account, String password) {
		if (passwords.containsKey(account))
			return false;
		passwords.put(account, password);
		return true;
	}

	@Override
	protected void answer(Connection connection, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 229: // version check (version, channel)
			connection.send(version(id, Message.readString(in)));
			break;
		case 196: { // login (account, password, version, channel, phone type)
			String account = Message.readString(in);
			String password = Message.readString(in);
			// the channel SDK's own login sends its account as the password too: the SDK vouches for
			// it, so its first login makes the account
			if (account != null && account.equals(password))
				register(account, password);
			String stored = passwords.get(account);
			if (stored == null)
				connection.send(entry(id, "账号不存在", null, null, null));
			else if (!stored.equals(password))
				connection.send(entry(id, "密码错误", null, null, null));
			else
				connection.send(entry(id, null, account, newToken(account), ""));
			break;
		}
		case 237: { // one-key registration: the new account and password come back as title and url
			String account;
			String password = String.valueOf(100000 + random.nextInt(900000));
			do {
				account = "lszb" + (10000 + (++generated));
			} while (!register(account, password));
			connection.send(entry(id, null, account, null, password));
			break;
		}
		case 195: // registration (account, password, "", version, channel, phone type[, phone[, promote code, IMEI]])
		case 238:
		case 282: {
			String account = Message.readString(in);
			String password = Message.readString(in);
			if (account == null || account.length() == 0 || password == null || password.length() == 0)
				connection.send(entry(id, "账号和密码不能为空", null, null, null));
			else if (!register(account, password))
				connection.send(entry(id, "账号已存在", null, null, null));
			else
				connection.send(entry(id, null, account, newToken(account), ""));
			break;
		}
		case 236: { // password change (account, old, new)
			String account = Message.readString(in);
			String old = Message.readString(in);
			String password = Message.readString(in);
			String stored = passwords.get(account);
			if (stored == null || !stored.equals(old))
				connection.send(new Message(id).fail("原密码错误"));
			else if (password == null || password.length() == 0)
				connection.send(new Message(id).fail("新密码不能为空"));
			else {
				passwords.put(account, password);
				connection.send(new Message(id).ok());
			}
			break;
		}
		case 333: // push id registration
		case 202: // heartbeat
			connection.send(new Message(id).ok());
			break;
		}
	}

	private String newToken(String account) {
		String token = Long.toHexString(random.nextLong());
		tokens.put(token, account);
		return token;
	}

	/**
	 * The answer to a client's version check (the client's KeyValueResponse): -, the update's
	 * address, the latest version (Settings), whether an older client must update, whether it may.
	 */
	static Message version(int id, String client) {
		String latest = Settings.get("version");
		String[] a = client == null ? new String[0] : client.split("\\."), b = latest.split("\\.");
		int order = 0;
		for (int i = 0; order == 0 && i < Math.max(a.length, b.length); i++)
			order = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
		boolean older = order < 0, forced = Boolean.parseBoolean(Settings.get("forceUpdate"));
		return new Message(id).ok().s(null).s(Settings.get("updateUrl")).s(latest).b(older && forced).b(older && !forced);
	}

	/**
	 * A login or registration reply: name, title, description, most recent server, icon, url,
	 * region, priority, locked (a registration went through), archived, visible (the device is
	 * registered already), then the server list.
	 */
	private Message entry(int id, String error, String title, String icon, String url) {
		Message m = new Message(id).header(error).s(null).s(title).s(null);
		Integer last = error == null ? entered.get(title) : null;
		if (last == null)
			m.b(false);
		else
			server(m.present(), last);
		m.s(icon).s(url).s(null).i(0).b(error == null).b(false).b(false);
		if (error != null)
			return m.array(-1);
		return server(m.array(1).present(), 1);
	}

	/** A server (the client's OptionReader): id, address, name, port, state, open; the one is the game server. */
	private Message server(Message m, int id) {
		return m.i(id).s("127.0.0.1").s("本地服务器").i(gamePort).i(0).b(true);
	}
}
