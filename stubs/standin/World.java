package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in game server (not the game's server): the nations, the players' roles and
 * their fiefs, kept in memory, and the login snapshot the client reads them from.
 */
public class World {

	/** A nation: id, short label, full name. */
	static final String[][] NATIONS = { { "1", "魏", "魏国" }, { "2", "蜀", "蜀国" }, { "3", "吴", "吴国" } };

	private final Map<String, Role> roles = new HashMap<String, Role>();
	/** The parts of the game the server knows, each with its own requests and state. */
	final List<Desk> desks = new ArrayList<Desk>();
	private final Random random = new Random();
	private int lastRoleId;
	private int lastFiefId;

	public synchronized Role role(String account) {
		return roles.get(account);
	}

	/** Whether the account's role has that name (a reconnecting client sends it as its token). */
	public synchronized boolean isRoleName(String account, String name) {
		Role role = roles.get(account);
		return role != null && role.name.equals(name);
	}

	public synchronized boolean isNameTaken(String name) {
		for (Role role : roles.values())
			if (role.name.equals(name))
				return true;
		return false;
	}

	/** A name no role has yet. */
	public synchronized String randomName() {
		String name;
		do {
			name = "玩家" + (1000 + random.nextInt(9000));
		} while (isNameTaken(name));
		return name;
	}

	/**
	 * Makes the account's role in a nation, with its first fief: a town hall, houses and a farm at
	 * level 1, and empty plots. Null when the name is taken or the nation unknown.
	 */
	public synchronized Role createRole(String account, String name, int portrait, int nation) {
		if (roles.containsKey(account) || isNameTaken(name) || nation < 1 || nation > NATIONS.length)
			return null;
		Role role = new Role();
		role.account = account;
		role.id = ++lastRoleId;
		role.name = name;
		role.portrait = portrait;
		role.nation = nation;
		Fief fief = new Fief();
		fief.id = ++lastFiefId;
		fief.name = name + "的封地";
		fief.city = nation;
		fief.x = 40 + 20 * role.id;
		fief.y = 40 + 10 * nation;
		int[][] start = { { 1, 1, 560, 260 }, { 2, 1, 360, 320 }, { 3, 1, 760, 320 }, { 0, 0, 260, 200 }, { 0, 0, 460, 180 },
				{ 0, 0, 660, 180 }, { 0, 0, 860, 200 }, { 0, 0, 300, 420 }, { 0, 0, 820, 420 } };
		for (int i = 0; i < start.length; i++) {
			Building building = new Building();
			building.id = i + 1;
			building.type = start[i][0];
			building.level = start[i][1];
			building.x = start[i][2];
			building.y = start[i][3];
			fief.buildings.add(building);
		}
		role.fiefs.add(fief);
		roles.put(account, role);
		return role;
	}

	/**
	 * The role snapshot of the login (287) and of the nation choice (286), in the order of the
	 * client's FullPlayerReader: an account without a role gets the "no role yet" flag and nothing
	 * else; arrays the client has nothing in are sent present and empty.
	 */
	public synchronized Message snapshot(int id, String account) {
		Role role = roles.get(account);
		Message m = new Message(id).ok().s(account).b(false).l(System.currentTimeMillis()).b(false);
		if (role == null) {
			m.i(0).b(false).i(0).s(null).b(false).b(false).b(false).s(null).b(false);
			return GameServer.pad(m.b(true));
		}
		Fief first = role.fiefs.get(0);
		m.i(role.fiefs.get(role.fiefs.size() - 1).id);
		m.present().i(0).i(0).i(0).i(0).i(0).i(0).i(0); // troop categories
		m.i(first.id).s(role.name);
		m.b(false); // viewport
		m.present();
		profile(m, role);
		m.present();
		resources(m, role);
		m.s("1"); // the server id, for a reconnect
		m.b(false); // reward
		m.b(false); // premium: the role exists
		m.b(false).b(false).i(0).i(0).b(false).b(false).i(0).b(false);
		m.i(role.level).i(0).s(null).i(0).s(null).i(0).i(0).s(null);
		for (int array = 0; array < 38; array++) {
			if (array == 8) { // traits: the fiefs
				m.array(role.fiefs.size());
				for (Fief fief : role.fiefs) {
					m.present();
					fief(m, fief);
				}
			} else if (array == 12) { // events: the nations
				m.array(NATIONS.length);
				for (String[] nation : NATIONS) {
					m.present();
					nation(m, nation);
				}
			} else if (!desk(array, role, m)) {
				m.array(0);
			}
		}
		return m;
	}

	private boolean desk(int index, Role role, Message m) {
		for (Desk desk : desks)
			if (desk.writeArray(index, role, m))
				return true;
		return false;
	}

	private boolean fiefDesk(int index, Fief fief, Message m) {
		for (Desk desk : desks)
			if (desk.writeFiefArray(index, fief, m))
				return true;
		return false;
	}

	/** The nations a new role chooses from (the client's RecordListResponse2). */
	public Message nations(int id) {
		Message m = new Message(id).ok().array(NATIONS.length);
		for (String[] nation : NATIONS) {
			m.present();
			nation(m, nation);
		}
		return m;
	}

	/** A role record (the client's AchievementReader). */
	static void profile(Message m, Role role) {
		m.i(role.fiefs.size()).i(role.exp).i(role.fiefs.size()).i(0).i(role.portrait);
		m.s(null).s(""); // battle-card suffix, legion name
		m.i(0).i(role.level).i(role.nation).i(100 * role.level).i(10 + role.level).i(role.id);
		m.s(role.name).i(0).i(1).i(0).s(null).i(0).i(0).i(0);
	}

	/** The resources (the client's GuildReader). */
	static void resources(Message m, Role role) {
		m.l(role.copper).l(0).l(role.copper).l(role.food).l(role.food).l(0);
		m.i(role.gold).i(10).i(10).i(100).i(role.silver).i(0);
	}

	/** A fief with its buildings (the client's ProfileDecoder). */
	void fief(Message m, Fief fief) {
		m.s(NATIONS[fief.city - 1][2] + "城").i(fief.level);
		m.present().i(fief.x).i(fief.y);
		m.present();
		summary(m, fief);
		m.present().i(1200).i(800);
		for (int array = 0; array < 6; array++) {
			if (array == 1) {
				m.array(fief.buildings.size());
				for (Building building : fief.buildings)
					building(m.present(), building);
			} else if (!fiefDesk(array, fief, m)) {
				m.array(0);
			}
		}
	}

	/** A building (the client's CombatStatsReader). */
	static void building(Message m, Building building) {
		m.l(building.endsAt).i(building.level).i(building.id).i(building.state).i(building.type).i(building.x).i(building.y);
	}

	/** A fief's summary (the client's StatsDecoder). */
	static void summary(Message m, Fief fief) {
		m.i(fief.city).s(null).i(fief.id).s(fief.name).i(fief.level).i(0).s(null).i(0).i(fief.x).i(fief.y);
	}

	/** A nation (the client's NoticeReader). */
	static void nation(Message m, String[] nation) {
		m.s("").i(0).l(0).i(0).i(Integer.parseInt(nation[0])).l(100000).l(100000);
		m.s(null).s(nation[2]).l(0).s(null).s(null).i(30).s(nation[1]);
		m.i(Integer.parseInt(nation[0])).i(0).i(0).f(0).i(0).i(0).i(0).i(0);
	}

	/** A role: the player's character on this server. */
	public static class Role {
		public String account;
		public int id;
		public String name;
		public int portrait;
		public int nation;
		public int level = 1;
		public int exp;
		public long copper = 5000;
		public long food = 5000;
		public int gold = 100;
		public int silver;
		public final List<Fief> fiefs = new ArrayList<Fief>();
	}

	/** A fief: a piece of land in a nation's city, with its buildings. */
	public static class Fief {
		public int id;
		public String name;
		public int city;
		public int level = 1;
		public int x;
		public int y;
		public final List<Building> buildings = new ArrayList<Building>();
	}

	/** A building of a fief: its type (0 is an empty plot), level and state. */
	public static class Building {
		public int id;
		public int type;
		public int level;
		public int state;
		public long endsAt;
		public int x;
		public int y;
	}
}
