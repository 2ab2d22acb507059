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

	public final Gateway gateway;
	public final World world = new World();

	public GameServer(int port, Gateway gateway) throws IOException {
		super(port);
		this.gateway = gateway;
		// the desks of the game's parts, one line each
		world.desks.add(new CityDesk(world));
		world.desks.add(new MapDesk(world));
		world.desks.add(new WarDesk(world));
		world.desks.add(new PveDesk(world));
		world.desks.add(new QuestDesk(world));
		world.desks.add(new SocialDesk(world));
		world.desks.add(new LegionDesk(world));
		world.desks.add(new RankDesk(world));
		world.desks.add(new NationDesk(world));
		world.desks.add(new HeroDesk(world));
		world.desks.add(new ItemDesk(world));
		world.desks.add(new ArenaDesk(world));
	}

	@Override
	protected void answer(Connection connection, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 114: // version check (client version)
			connection.send(Gateway.version(id, Message.readString(in)));
			break;
		case 287: { // enter the server (account, token, nickname, phone type, server id)
			String account = Message.readString(in);
			String token = Message.readString(in);
			Message.readString(in);
			in.readInt();
			int server = in.readInt();
			if (account == null || !(account.equals(gateway.accountOf(token)) || world.isRoleName(account, token))) {
				connection.send(new Message(id).fail("登录已失效，请重新登录"));
				break;
			}
			gateway.entered(account, server);
			connection.session = account;
			connection.send(world.snapshot(id, account));
			loggedIn(connection, world.role(account));
			break;
		}
		case 121: // a random role name (whether the portrait is locked)
			connection.send(new Message(id).ok().s(world.randomName()).b(false));
			break;
		case 120: { // whether a role name is free (name)
			String name = Message.readString(in);
			connection.send(new Message(id).ok().s(name).b(world.isNameTaken(name)));
			break;
		}
		case 69: // the nations to choose from
			connection.send(world.nations(id));
			break;
		case 286: { // make the role in a nation (name, portrait, nation, join automatically, slot)
			String name = Message.readString(in);
			int portrait = in.readInt();
			int nation = in.readInt();
			String account = (String) connection.session;
			if (account == null || world.createRole(account, name, portrait, nation) == null)
				connection.send(pad(new Message(id).fail(world.isNameTaken(name) ? "该角色名已存在" : "无法创建角色")));
			else {
				connection.send(world.snapshot(id, account));
				loggedIn(connection, world.role(account));
			}
			break;
		}
		case 257: // time sync
			connection.send(new Message(id).ok().l(System.currentTimeMillis()));
			break;
		default:
			World.Role role = connection.session == null ? null : world.role((String) connection.session);
			for (Desk desk : world.desks)
				if (desk.answer(connection, role, id, in))
					return;
			connection.send(byDefault(id));
		}
	}

	/** Lets each desk send what follows the snapshot of a role. */
	private void loggedIn(Connection connection, World.Role role) throws IOException {
		if (role != null)
			for (Desk desk : world.desks)
				desk.loggedIn(connection, role);
	}

	/** The default reply: success, then zeros. */
	static Message byDefault(int id) {
		return pad(new Message(id).ok());
	}

	/** Ends a reply with zeros: whatever the client reads past this point is absent or zero. */
	static Message pad(Message m) {
		for (int i = 0; i < DEFAULT_BODY; i++)
			m.b(false);
		return m;
	}
}
