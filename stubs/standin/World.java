package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

	/**
	 * The cities of the world map: id (in the client's city table), nation (0 none), tile x, tile y,
	 * scale; a nation's first city is where its new roles get their fief, and each nation holds a
	 * second city for their second fief. The names are the client's (city.properties).
	 */
	static final int[][] CITIES = { { 2, 1, 101, 101, 0 }, { 3, 2, 181, 101, 0 }, { 4, 3, 141, 181, 0 }, { 5, 0, 105, 101, 1 },
			{ 7, 0, 121, 141, 2 }, { 8, 3, 161, 141, 1 }, { 9, 1, 101, 105, 2 }, { 10, 2, 181, 141, 2 } };
	static final String[] CITY_NAMES = { "城池二", "城池三", "城池四", "城池五", "城池七", "城池八", "城池九", "城池十" };

	private final Map<String, Role> roles = new HashMap<String, Role>();
	public final List<City> cities = new ArrayList<City>();
	/** The parts of the game the server knows, each with its own requests and state. */
	final List<Desk> desks = new ArrayList<Desk>();
	private final Random random = new Random();
	private int lastRoleId;
	private int lastFiefId;

	public World() {
		for (int i = 0; i < CITIES.length; i++) {
			int[] c = CITIES[i];
			City city = new City();
			city.id = c[0];
			city.name = CITY_NAMES[i];
			city.nation = c[1];
			city.x = c[2];
			city.y = c[3];
			city.scale = c[4];
			cities.add(city);
		}
	}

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

	/** The role of that name, or null. */
	public synchronized Role roleNamed(String name) {
		for (Role role : roles.values())
			if (role.name.equals(name))
				return role;
		return null;
	}

	/** Every role, in the order they were made. */
	public synchronized List<Role> roles() {
		List<Role> list = new ArrayList<Role>(roles.values());
		list.sort((a, b) -> a.id - b.id);
		return list;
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
		role.world = this;
		role.id = ++lastRoleId;
		role.name = name;
		role.portrait = portrait;
		role.nation = nation;
		addFief(role, capital(nation));
		roles.put(account, role);
		return role;
	}

	/**
	 * Gives the role a new fief in a city of the map: a town hall, houses and a farm at level 1, and
	 * empty plots.
	 */
	public synchronized Fief addFief(Role role, City city) {
		Fief fief = new Fief();
		fief.id = ++lastFiefId;
		fief.name = role.name + "的封地" + (role.fiefs.isEmpty() ? "" : String.valueOf(role.fiefs.size() + 1));
		fief.level = role.fiefs.isEmpty() ? 1 : 2; // 1 marks the main fief
		fief.city = city.id;
		fief.x = city.x + 1 + role.id % 6 + role.fiefs.size();
		fief.y = city.y + 2 + role.id / 6 % 6;
		// two rows that the city shows whole, between its status bar and its buttons
		int[][] start = { { 1, 1, 495, 290 }, { 2, 1, 350, 290 }, { 3, 1, 640, 290 }, { 0, 0, 205, 290 }, { 0, 0, 205, 436 },
				{ 0, 0, 365, 436 }, { 0, 0, 525, 436 }, { 0, 0, 685, 436 }, { 0, 0, 845, 436 } };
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
		return fief;
	}

	/**
	 * The role snapshot of the login (287) and of the nation choice (286), in the order of the
	 * client's FullPlayerReader: an account without a role gets the "no role yet" flag and nothing
	 * else; arrays the client has nothing in are sent present and empty.
	 */
	public synchronized Message snapshot(int id, String account) {
		Role role = roles.get(account);
		Message m = new Message(id).ok().s(account).b(false).l(System.currentTimeMillis());
		if (role == null) {
			m.b(false).i(0).b(false).i(0).s(null).b(false).b(false).b(false).s(null).b(false);
			return GameServer.pad(m.b(true));
		}
		Fief first = role.fiefs.get(0);
		if (!part("sections", role, m))
			m.b(false);
		m.i(first.id); // the main fief, which can't be moved, renamed or abandoned
		m.present().i(0).i(0).i(0).i(0).i(0).i(0).i(HeroDesk.FUND_A_LEVEL); // troop categories; what the healing fund holds a lord level
		m.i(first.id).s(role.name);
		if (!part("viewport", role, m))
			m.b(false);
		m.present();
		desk(RankDesk.class).players(); // the role's rank
		profile(m, role);
		m.present();
		resources(m, role);
		m.s("1"); // the server id, for a reconnect
		if (!part("reward", role, m))
			m.b(false);
		m.b(false); // premium: the role exists
		m.b(false).b(true).i(desk(HeroDesk.class).fund(role)).i(0); // no location; the lucky wheel is open; the healing fund
		vip(m, role);
		m.b(role.freeRename);
		if (!part("cancels", role, m)) // the battles called off, and what calling off one more costs
			m.i(0).b(false);
		// level, highest hero rank, drinking note, 0, -, hero storage places, 0, rank note
		m.i(role.level).i(HeroDesk.MAX_RANK).s(HeroDesk.WINE_NOTE).i(0).s(null).i(role.heroPlaces).i(0).s(HeroDesk.RANK_NOTE);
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
				if (array == 19) // the techs' levels
					techLevels(m);
				else
					m.array(0);
			}
		}
		return m;
	}

	/** The desk of that class (for a test to set up or check its part). */
	public <T extends Desk> T desk(Class<T> type) {
		for (Desk desk : desks)
			if (type.isInstance(desk))
				return type.cast(desk);
		return null;
	}

	private boolean desk(int index, Role role, Message m) {
		for (Desk desk : desks)
			if (desk.writeArray(index, role, m))
				return true;
		return false;
	}

	private boolean part(String part, Role role, Message m) {
		for (Desk desk : desks)
			if (desk.writePart(part, role, m))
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
		m.i(role.world.citiesOf(role).size()).i(role.exp).i(role.fiefs.size()).i(role.prestige).i(role.portrait);
		m.s(null).s(role.legion); // battle-card suffix, legion name
		m.i(role.legionPosition).i(role.level).i(role.nation).i(100 * role.level).i(10 + role.level).i(role.id);
		m.s(role.name).i(role.merit).i(role.trainSlots).i(role.rank).s(role.office).i(0).i(0).i(0);
	}

	/** The role record pushed after it changes (102, the client's PositionPayloadReader). */
	static Message profilePush(Role role) {
		Message m = new Message(102).present();
		profile(m, role);
		return m;
	}

	/**
	 * The lord gains exp, and rises a level each time it reaches the level's maximum (see profile),
	 * carrying the rest over; the caller pushes the role record.
	 */
	static void gain(Role role, int exp) {
		for (role.exp += exp; role.exp >= 100 * role.level; role.level++)
			role.exp -= 100 * role.level;
	}

	/**
	 * The resources (the client's GuildReader); the population is what the houses hold (their
	 * effect in CityDesk's level table) and the room the lord's troops take, idle or led by heroes.
	 */
	static void resources(Message m, Role role) {
		int room = 0, taken = 0;
		for (Fief fief : role.fiefs) {
			for (Building building : fief.buildings)
				if (building.type == 2)
					room += 100 * building.level;
			for (Map.Entry<Integer, Integer> troop : fief.troops.entrySet())
				taken += troop.getValue() * CityDesk.troop(troop.getKey())[7];
		}
		for (HeroDesk.Hero hero : role.world.desk(HeroDesk.class).heroes(role))
			if (hero.troops > 0)
				taken += hero.troops * CityDesk.troop(hero.troopType)[7];
		m.l(role.copper).l(0).l(role.copper).l(role.food).l(role.food).l(0);
		m.i(role.gold).i(role.purchases).i(PURCHASES).i(room).i(role.silver).i(taken);
	}

	/** The resource purchases a role may make at the market. */
	static final int PURCHASES = 10;

	/** The highest level of a tech. */
	static final int TECH_LEVELS = 20;

	/**
	 * Levels 0 to TECH_LEVELS of each tech (the client's StatsRecordReader): research time in
	 * seconds, copper cost, effect %, 0, level, tech id.
	 */
	static void techLevels(Message m) {
		m.array(15 * (TECH_LEVELS + 1));
		for (int tech = 1; tech <= 15; tech++)
			for (int level = 0; level <= TECH_LEVELS; level++)
				m.present().i(techTime(level)).i(techCost(level)).i(2 * level).i(0).i(level).i(tech);
	}

	/** The research time of a tech level, in seconds. */
	static int techTime(int level) {
		return 60 * level;
	}

	/** The copper cost of a tech level. */
	static int techCost(int level) {
		return 500 * level;
	}


	/** The VIP levels: name, the points (recharged gold) they need, what they bring. */
	static final Object[][] VIP_LEVELS = { { "VIP1", 100, "每天可多抽奖一次" }, { "VIP2", 500, "将领仓库增加一个位置" },
			{ "VIP3", 2000, "建筑队列增加一个" } };

	/**
	 * The VIP status (the client's ShopReader): the points the next level needs, the points, the
	 * level, 0, extra hero places, the levels (the client's MessageRecordReader: what they bring,
	 * level, name, 0). Nothing is recharged here, so every role is at level 0.
	 */
	static void vip(Message m, Role role) {
		m.present().i((Integer) VIP_LEVELS[0][1]).i(0).i(0).i(0).i(0).array(VIP_LEVELS.length);
		for (int level = 1; level <= VIP_LEVELS.length; level++)
			m.present().s((String) VIP_LEVELS[level - 1][2]).i(level).s((String) VIP_LEVELS[level - 1][0]).i(0);
	}

	/** The resources pushed after they change (105, the client's SettingsHolderReader). */
	static Message resourcesPush(Role role) {
		Message m = new Message(105).present();
		resources(m, role);
		return m;
	}

	/** A fief with its buildings (the client's ProfileDecoder). */
	void fief(Message m, Fief fief) {
		m.s(city(fief.city).name).i(fief.level);
		m.present().i(fief.x).i(fief.y);
		m.present();
		summary(m, fief);
		m.present().i(1200).i(800);
		for (int array = 0; array < 6; array++) {
			if (array == 1) {
				m.array(fief.buildings.size());
				for (Building building : fief.buildings)
					building(m.present(), building);
			} else if (array == 4) {
				troops(m, fief);
			} else if (!fiefDesk(array, fief, m)) {
				m.array(0);
			}
		}
	}

	/** The idle troops of a fief (the client's PairReader): count, troop type. */
	static void troops(Message m, Fief fief) {
		m.array(fief.troops.size());
		for (Map.Entry<Integer, Integer> troop : fief.troops.entrySet())
			m.present().i(troop.getValue()).i(troop.getKey());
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

	/** The city of that id, or null. */
	public City city(int id) {
		for (City city : cities)
			if (city.id == id)
				return city;
		return null;
	}

	/** The cities whose lord the role is (request 212 lists them, a profile counts them). */
	public List<City> citiesOf(Role role) {
		List<City> held = new ArrayList<City>();
		for (City city : cities)
			if (role.name.equals(city.lord))
				held.add(city);
		return held;
	}

	/** The first city of a nation. */
	public City capital(int nation) {
		for (City city : cities)
			if (city.nation == nation)
				return city;
		return null;
	}

	/** A city of the world map, on a tile, in a nation or none. */
	public static class City {
		public int id;
		public String name;
		public int nation;
		public int x;
		public int y;
		public int scale;
		/** The lord's role name (null: no lord), and the tax rate in percent. */
		public String lord;
		public int tax = 10;
		/** Wall and road durability, and their maxima. */
		public int wall = 600;
		public int wallMax = 1000;
		public int road = 300;
		public int roadMax = 500;
		/** Copper and food the city holds for a levy. */
		public long copper;
		public long food;
	}

	/** A role: the player's character on this server. */
	public static class Role {
		World world;
		public String account;
		public int id;
		public String name;
		public int portrait;
		public int nation;
		public int level = Settings.number("roleLevel");
		public int exp;
		public long copper = 5000;
		public long food = 5000;
		public int gold = Settings.number("roleGold");
		public int silver;
		/** The resource purchases at the market left to the role (of PURCHASES). */
		public int purchases = PURCHASES;
		/** Whether the lord may rename once for free (the city's 改名 button shows). */
		public boolean freeRename;
		/** Places in the hero storage, and heroes that may train at once. */
		public int heroPlaces = 5;
		public int trainSlots = 1;
		public final List<Fief> fiefs = new ArrayList<Fief>();
		/** The legion's name ("" none) and the role's position in it (1 member to 7 leader). */
		public String legion = "";
		public int legionPosition;
		/** The role's place among all roles, by level and then exp (see RankDesk). */
		public int rank;
		/** Prestige (from donations to the nation), war merit, and the nation's office held (null none). */
		public int prestige;
		public int merit;
		public String office;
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
		/** The idle troops of the fief: troop type to count, in the order they came. */
		public final Map<Integer, Integer> troops = new LinkedHashMap<Integer, Integer>();
		/** The wounded troops of the fief: troop type to count. */
		public final Map<Integer, Integer> wounded = new LinkedHashMap<Integer, Integer>();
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
