package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in game server (not the game's server): war. Heroes march out of a fief to a
 * city, a field or a fief; an attack that arrives opens a battle there (a battle station) that
 * others may join on either side until it ends and is fought out (see Battle); a dispatch moves
 * heroes to another fief of the lord, a garrison keeps them in a city. A clock moves marches and
 * battles on and tells the lords' clients what changed.
 */
public class WarDesk extends Desk {

	/** The kinds of march (the client's floor): an attack, a dispatch, a garrison, a return. */
	public static final int ATTACK = 0, DISPATCH = 1, GARRISON = 2, RETURN = 4;
	/** The hero states HeroDesk knows: idle, marching, garrisoned. */
	static final int IDLE = 0, MARCHING = 1, GARRISONED = 2;

	/** Seconds a march takes for each tile of its way (see Settings), and a battle from its opening (a test may change them). */
	public int secondsPerTile = Settings.number("secondsPerTile");
	public int battleSeconds = 20;
	/** The battles a lord may call off for nothing, and the gold each one more costs. */
	static final int FREE_CANCELS = 3, CANCEL_GOLD = 50;
	/** The battles each lord has called off, by role id. */
	public final Map<Integer, Integer> cancels = new ConcurrentHashMap<Integer, Integer>();

	/** Heroes on their way, or garrisoned in a city. */
	public final List<March> marches = new CopyOnWriteArrayList<March>();
	/** The battles being fought. */
	public final List<Station> stations = new CopyOnWriteArrayList<Station>();
	/** The battles fought, by their report key. */
	public final Map<String, Battle> reports = new HashMap<String, Battle>();
	private final Map<Integer, StandInServer.Connection> connections = new HashMap<Integer, StandInServer.Connection>();
	/** The tile each lord's map looks at. */
	private final Map<Integer, int[]> watched = new HashMap<Integer, int[]>();
	private int lastId;

	public WarDesk(World world) {
		super(world);
		Thread clock = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(200);
					tick();
				} catch (InterruptedException e) {
					return;
				} catch (IOException e) {
					// a client went away
				}
			}
		}, "war clock");
		clock.setDaemon(true);
		clock.start();
	}

	/** A march: heroes of a fief on their way to a tile. */
	public static class March {
		public int id;
		public World.Role role;
		public World.Fief from;
		public List<HeroDesk.Hero> heroes;
		public int kind;
		public int x;
		public int y;
		/** What is at the tile: a city, a fief, or a field of that kind. */
		public World.City city;
		public World.Fief fief;
		public int field;
		public long startedAt;
		public long endsAt;
	}

	/** A battle at a tile: the lords on each side with their heroes. */
	public static class Station {
		public int id;
		public int x;
		public int y;
		public World.City city;
		public World.Fief fief;
		public int field;
		public World.Role starter;
		public World.Fief from;
		public final List<March> attackers = new CopyOnWriteArrayList<March>();
		public final List<March> defenders = new CopyOnWriteArrayList<March>();
		public long startedAt;
		public long endsAt;
	}

	private HeroDesk heroes() {
		return world.desk(HeroDesk.class);
	}

	@Override
	public void loggedIn(StandInServer.Connection connection, World.Role role) {
		synchronized (this) {
			connections.put(role.id, connection);
		}
	}

	@Override
	public boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		synchronized (this) {
			if (role != null)
				connections.put(role.id, connection);
			return answerNow(connection, role, id, in);
		}
	}

	private boolean answerNow(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 124: { // march on a tile to take it (x, y, fief, "hero,hero")
			int x = in.readInt();
			int y = in.readInt();
			World.Fief from = fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			String error = from == null || party == null ? "请选择空闲的将领" : null;
			if (error == null)
				march(connection, role, from, party, ATTACK, x, y);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 181: { // the tile the lord's map looks at, told after a march starts (fief, x, y)
			in.readInt();
			int x = in.readInt();
			int y = in.readInt();
			watched.put(role.id, new int[] { x, y });
			connection.send(new Message(id).ok());
			showMaps();
			return true;
		}
		case 122: { // march on a fief to plunder it (fief, the lord's fief, "hero,hero")
			World.Fief target = null;
			int fiefId = in.readInt();
			for (World.Role r : world.roles())
				for (World.Fief f : r.fiefs)
					if (f.id == fiefId && r != role)
						target = f;
			World.Fief from = fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			String error = target == null ? "找不到这个封地" : from == null || party == null ? "请选择空闲的将领" : null;
			if (error == null)
				march(connection, role, from, party, ATTACK, target.x, target.y);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 26: { // send heroes to another fief of the lord (fief, "hero,hero", the other fief)
			World.Fief from = fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			World.Fief to = fief(role, in.readInt());
			String error = to == null || to == from ? "请选择其他封地" : from == null || party == null ? "请选择空闲的将领" : null;
			if (error == null)
				march(connection, role, from, party, DISPATCH, to.x, to.y);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 40: { // keep heroes in a city of the lord's nation (fief, "hero,hero", city)
			World.Fief from = fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			World.City city = world.city(in.readInt());
			String error = city == null || city.nation != role.nation ? "只能驻防本国的城池"
					: from == null || party == null ? "请选择空闲的将领" : null;
			if (error == null)
				march(connection, role, from, party, GARRISON, city.x, city.y);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 175: { // call a march or a garrison back (its fief, march)
			in.readInt();
			int marchId = in.readInt();
			March march = null;
			for (March m : marches)
				if (m.id == marchId && m.role == role)
					march = m;
			connection.send(new Message(id).header(recall(connection, march) ? null : "部队无法召回"));
			return true;
		}
		case 307: { // speed a march up with an item: an hour less on its way (its fief, march, item)
			in.readInt();
			int marchId = in.readInt();
			String item = Message.readString(in);
			March march = null;
			for (March m : marches)
				if (m.id == marchId && m.role == role && m.endsAt > System.currentTimeMillis())
					march = m;
			String error = march == null ? "部队已经到达" : !world.desk(ItemDesk.class).use(connection, role, item) ? "道具不足" : null;
			if (error == null) {
				march.endsAt = Math.max(System.currentTimeMillis(), march.endsAt - 3600 * 1000L);
				connection.send(marchPush(march, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 151: { // join a battle with heroes, to attack or to defend (battle, attack, fief, "hero,hero")
			Station station = null;
			int stationId = in.readInt();
			for (Station s : stations)
				if (s.id == stationId)
					station = s;
			boolean attack = in.readBoolean();
			World.Fief from = fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			String error = station == null ? "战局已结束" : from == null || party == null ? "请选择空闲的将领" : null;
			if (error == null) {
				boolean was = takesPart(station, role);
				March march = march(connection, role, from, party, ATTACK, station.x, station.y);
				marches.remove(march); // it joins at once
				send(role, marchPush(march, 3));
				(attack ? station.attackers : station.defenders).add(march);
				for (World.Role r : world.roles())
					if (takesPart(station, r))
						send(r, stationPush(station, r == role && !was ? 1 : 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 296: { // call off a battle the lord opened (battle)
			Station station = null;
			int stationId = in.readInt();
			for (Station s : stations)
				if (s.id == stationId)
					station = s;
			int called = cancels.getOrDefault(role.id, 0);
			String error = station == null ? "战局已结束" : station.starter != role ? "只有发起者可以取消战局"
					: called >= FREE_CANCELS && role.gold < CANCEL_GOLD ? "黄金不足" : null;
			if (error == null) {
				if (called >= FREE_CANCELS) {
					role.gold -= CANCEL_GOLD;
					connection.send(World.resourcesPush(role));
				}
				cancels.put(role.id, called + 1);
				connection.send(new Message(303).i(called + 1));
				stations.remove(station);
				for (World.Role r : world.roles())
					if (takesPart(station, r))
						send(r, stationPush(station, 3));
				for (March march : station.attackers)
					home(march);
				for (March march : station.defenders)
					if (march.kind != GARRISON)
						home(march);
				showMaps();
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 224: { // a battle as it stands now, to look at its sides again (battle)
			Station station = station(in.readInt());
			Message m = new Message(id).header(station == null ? "战局已结束" : null);
			if (station == null)
				m.b(false);
			else
				station(m.present(), station);
			connection.send(m);
			return true;
		}
		case 169: { // the heroes garrisoned in a city (city id): each lord's heroes there
			World.City city = world.city(in.readInt());
			List<March> there = garrisons(city);
			Message m = new Message(id).ok();
			side(m, there);
			connection.send(m);
			return true;
		}
		case 185: { // the fields of a kind near a fief (fief, kind): distance, kind, kind, x, y
			World.Fief from = fief(role, in.readInt());
			int kind = in.readInt();
			if (from == null)
				return false;
			List<int[]> fields = new ArrayList<int[]>();
			MapDesk map = world.desk(MapDesk.class);
			for (int x = from.x - FIELD_REACH; x <= from.x + FIELD_REACH; x++)
				for (int y = from.y - FIELD_REACH; y <= from.y + FIELD_REACH; y++)
					if (map.terrain(x, y) == kind && !taken(x, y))
						fields.add(new int[] { (int) Math.round(Math.hypot(x - from.x, y - from.y)), x, y });
			fields.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] != b[1] ? a[1] - b[1] : a[2] - b[2]);
			fields = fields.subList(0, Math.min(FIELDS, fields.size()));
			Message m = new Message(id).ok().array(fields.size());
			for (int[] field : fields)
				m.present().i(field[0]).i(kind).i(kind).i(field[1]).i(field[2]);
			connection.send(m);
			return true;
		}
		case 188: { // the other nations, whose fiefs may be plundered (fief)
			in.readInt();
			Message m = new Message(id).ok().array(World.NATIONS.length - 1);
			for (String[] nation : World.NATIONS)
				if (Integer.parseInt(nation[0]) != role.nation)
					World.nation(m.present(), nation);
			connection.send(m);
			return true;
		}
		case 186: // the cities of a nation, a page (fief, nation, page from 1)
		case 189: { // the cities of the other nations and of none, to march on (fief)
			in.readInt();
			int nation = id == 186 ? in.readInt() : 0;
			int page = id == 186 ? Math.max(1, in.readInt()) : 1;
			List<World.City> cities = new ArrayList<World.City>();
			for (World.City city : world.cities)
				if (id == 186 ? city.nation == nation : city.nation != role.nation)
					cities.add(city);
			int pages = Math.max(1, (cities.size() + MapDesk.PAGE - 1) / MapDesk.PAGE);
			page = Math.min(page, pages);
			List<World.City> shown = cities.subList((page - 1) * MapDesk.PAGE, Math.min(cities.size(), page * MapDesk.PAGE));
			Message m = new Message(id).ok().i(page).i(pages).array(shown.size());
			for (World.City city : shown)
				world.desk(MapDesk.class).cityRow(m.present(), city);
			connection.send(m);
			return true;
		}
		case 148: { // the battles at a tile (x, y)
			int x = in.readInt();
			int y = in.readInt();
			List<Station> here = new ArrayList<Station>();
			for (Station s : stations)
				if (s.x == x && s.y == y)
					here.add(s);
			Message m = new Message(id).ok().array(here.size());
			for (Station s : here)
				station(m.present(), s);
			connection.send(m);
			return true;
		}
		case 160: { // a battle's report, to play it back (report key)
			Battle battle = reports.get(Message.readString(in));
			Message m = new Message(id).header(battle == null ? "战报已过期" : null).i(0).b(false);
			if (battle == null) {
				m.array(0);
			} else {
				List<String> pieces = battle.pieces(role == null || !role.name.equals(battle.defenderName));
				m.array(pieces.size());
				for (String piece : pieces)
					m.s(piece);
			}
			connection.send(m);
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	public boolean writePart(String part, World.Role role, Message m) {
		if (!part.equals("cancels"))
			return false;
		m.i(cancels.getOrDefault(role.id, 0)).present().i(FREE_CANCELS).i(CANCEL_GOLD);
		return true;
	}

	/** (Not synchronized: the world is, and the clock takes the world's lock while it holds this desk's.) */
	@Override
	public boolean writeArray(int index, World.Role role, Message m) {
		if (index == 0) { // the battles the lord takes part in
			List<Station> own = new ArrayList<Station>();
			for (Station s : stations)
				if (takesPart(s, role))
					own.add(s);
			m.array(own.size());
			for (Station s : own)
				station(m.present(), s);
			return true;
		}
		if (index == 11) { // the lord's marches and garrisons
			List<March> own = new ArrayList<March>();
			for (March march : marches)
				if (march.role == role)
					own.add(march);
			m.array(own.size());
			for (March march : own)
				march(m.present(), march);
			return true;
		}
		return false;
	}

	/** The garrisons in a city (on their way there or arrived). */
	public List<March> garrisons(World.City city) {
		List<March> there = new ArrayList<March>();
		for (March march : marches)
			if (march.kind == GARRISON && march.city == city)
				there.add(march);
		return there;
	}

	/** Turns a march or a garrison back to its fief: it takes as long back as it has been on its way. */
	private boolean recall(StandInServer.Connection connection, March march) throws IOException {
		if (march == null || march.kind == RETURN || march.kind == DISPATCH)
			return false;
		long now = System.currentTimeMillis();
		long back = Math.min(now, march.endsAt) - march.startedAt;
		march.kind = RETURN;
		march.startedAt = now;
		march.endsAt = now + back;
		connection.send(marchPush(march, 2));
		showMaps();
		return true;
	}

	/** The marches on their way whose start or end lies near a tile. */
	public List<March> marchesNear(int x, int y, int reach) {
		List<March> near = new ArrayList<March>();
		for (March march : marches)
			if (march.kind != GARRISON && (Math.abs(march.x - x) <= reach && Math.abs(march.y - y) <= reach
					|| Math.abs(march.from.x - x) <= reach && Math.abs(march.from.y - y) <= reach))
				near.add(march);
		return near;
	}

	/** The tile a lord's map looks at now (the area it last asked for). */
	public synchronized void watch(World.Role role, int x, int y) {
		if (role != null)
			watched.put(role.id, new int[] { x, y });
	}

	/** Tells every lord whose map looks at the world what it now shows. */
	private void showMaps() throws IOException {
		for (Map.Entry<Integer, int[]> watch : watched.entrySet()) {
			StandInServer.Connection connection = connections.get(watch.getKey());
			if (connection != null)
				connection.send(world.desk(MapDesk.class).area(63, watch.getValue()[0], watch.getValue()[1]));
		}
	}

	/** The tiles a battle is fought on (the map shows them burning). */
	public List<int[]> battleTiles() {
		List<int[]> tiles = new ArrayList<int[]>();
		for (Station s : stations)
			tiles.add(new int[] { s.x, s.y });
		return tiles;
	}

	/** How far from a fief its fields are looked for, in tiles, and how many are listed. */
	static final int FIELD_REACH = 12, FIELDS = 8;

	/** Whether a city or a fief stands on a tile. */
	private boolean taken(int x, int y) {
		for (World.City city : world.cities)
			if (city.x == x && city.y == y)
				return true;
		for (World.Role r : world.roles())
			for (World.Fief f : r.fiefs)
				if (f.x == x && f.y == y)
					return true;
		return false;
	}

	static World.Fief fief(World.Role role, int id) {
		if (role != null)
			for (World.Fief fief : role.fiefs)
				if (fief.id == id)
					return fief;
		return null;
	}

	/** The idle heroes with troops of a fief that the ids name, or null if one is not. */
	private List<HeroDesk.Hero> party(World.Role role, World.Fief from, String ids) {
		if (role == null || from == null || ids == null)
			return null;
		List<HeroDesk.Hero> party = new ArrayList<HeroDesk.Hero>();
		for (String id : ids.split(",")) {
			if (id.isEmpty())
				continue;
			HeroDesk.Hero hero = heroes().hero(role, Integer.parseInt(id));
			if (hero == null || hero.fief != from.id || hero.state != IDLE || hero.troops <= 0)
				return null;
			party.add(hero);
		}
		return party.isEmpty() ? null : party;
	}

	/** Sends heroes out of a fief to a tile. */
	March march(StandInServer.Connection connection, World.Role role, World.Fief from, List<HeroDesk.Hero> party, int kind, int x, int y)
			throws IOException {
		March march = new March();
		march.id = ++lastId;
		march.role = role;
		march.from = from;
		march.heroes = party;
		march.kind = kind;
		march.x = x;
		march.y = y;
		for (World.City c : world.cities)
			if (c.x == x && c.y == y)
				march.city = c;
		for (World.Role r : world.roles())
			for (World.Fief f : r.fiefs)
				if (f.x == x && f.y == y)
					march.fief = f;
		if (march.city == null && march.fief == null)
			march.field = world.desk(MapDesk.class).terrain(x, y);
		march.startedAt = System.currentTimeMillis();
		double tiles = Math.sqrt((double) (x - from.x) * (x - from.x) + (double) (y - from.y) * (y - from.y));
		march.endsAt = march.startedAt + (long) Math.ceil(tiles * secondsPerTile) * 1000;
		marches.add(march);
		for (HeroDesk.Hero hero : party) {
			hero.state = MARCHING;
			connection.send(HeroDesk.change(hero, 2));
		}
		connection.send(marchPush(march, 1));
		showMaps();
		return march;
	}

	/** Moves marches and battles on to the present. */
	void tick() throws IOException {
		synchronized (this) {
			long now = System.currentTimeMillis();
			boolean changed = false;
			for (March march : marches) {
				if (march.endsAt > now)
					continue;
				if (march.kind == GARRISON) { // it stays: its heroes are garrisoned now
					for (HeroDesk.Hero hero : march.heroes)
						if (hero.state == MARCHING) {
							hero.state = GARRISONED;
							send(march.role, HeroDesk.change(hero, 2));
							changed = true;
						}
					continue;
				}
				marches.remove(march);
				send(march.role, marchPush(march, 3));
				arrive(march, now);
				changed = true;
			}
			for (Station station : stations) {
				if (station.endsAt > now)
					continue;
				stations.remove(station);
				fight(station);
				changed = true;
			}
			if (changed)
				showMaps();
		}
	}

	/** A march has come to its tile. */
	private void arrive(March march, long now) throws IOException {
		if (march.kind == ATTACK) {
			Station station = null;
			for (Station s : stations)
				if (s.x == march.x && s.y == march.y)
					station = s;
			if (station == null) {
				station = new Station();
				station.id = ++lastId;
				station.x = march.x;
				station.y = march.y;
				station.city = march.city;
				station.fief = march.fief;
				station.field = march.field;
				station.starter = march.role;
				station.from = march.from;
				station.startedAt = now;
				station.endsAt = now + battleSeconds * 1000L;
				stations.add(station);
			}
			station.attackers.add(march);
			for (World.Role r : world.roles())
				if (takesPart(station, r))
					send(r, stationPush(station, station.attackers.size() == 1 && r == march.role ? 1 : 2));
		} else if (march.kind == DISPATCH) {
			for (HeroDesk.Hero hero : march.heroes) {
				send(march.role, HeroDesk.change(hero, 3));
				hero.fief = march.fief.id;
				hero.state = IDLE;
				send(march.role, HeroDesk.change(hero, 1));
			}
		} else {
			home(march);
		}
	}

	/** Heroes are back in their fief, idle. */
	private void home(March march) throws IOException {
		for (HeroDesk.Hero hero : march.heroes) {
			hero.state = IDLE;
			send(march.role, HeroDesk.change(hero, 2));
		}
	}

	/** A battle has ended: it is fought out, the heroes go home, and its report is kept. */
	private void fight(Station station) throws IOException {
		List<Battle.Fighter> attackers = new ArrayList<Battle.Fighter>();
		List<HeroDesk.Hero> attackHeroes = new ArrayList<HeroDesk.Hero>();
		for (March march : station.attackers)
			for (HeroDesk.Hero hero : march.heroes) {
				attackers.add(fighter(hero));
				attackHeroes.add(hero);
			}
		List<Battle.Fighter> defenders = new ArrayList<Battle.Fighter>();
		List<HeroDesk.Hero> defenseHeroes = new ArrayList<HeroDesk.Hero>();
		List<March> defence = new ArrayList<March>(station.defenders);
		if (station.city != null) // the heroes garrisoned there defend it
			for (March march : garrisons(station.city))
				if (march.endsAt <= System.currentTimeMillis())
					defence.add(march);
		for (March march : defence)
			for (HeroDesk.Hero hero : march.heroes) {
				defenders.add(fighter(hero));
				defenseHeroes.add(hero);
			}
		String defender = defenderName(station);
		if (defenders.isEmpty())
			defenders.add(new Battle.Fighter(defender + "守军", 1, garrison(station), 1, 1, 1)); // foot soldiers
		Battle battle = new Battle("r" + station.id, station.starter.name, attackers, defender, defenders);
		if (battle.attackerWon && station.field > 0) {
			battle.copper = 1000L * station.field;
			battle.food = 1000L * station.field;
			station.starter.copper += battle.copper;
			station.starter.food += battle.food;
			send(station.starter, World.resourcesPush(station.starter));
		}
		battle.exp = attackers.isEmpty() ? 0 : attackers.get(0).exp;
		World.gain(station.starter, battle.exp);
		send(station.starter, World.profilePush(station.starter));
		reports.put(battle.key, battle);
		if (battle.attackerWon && station.city != null) {
			world.desk(NationDesk.class).taken(station.city, station.starter, battle.key);
			station.city.nation = station.starter.nation;
			station.city.lord = station.starter.name;
			station.city.wall = 0;
		}
		for (int i = 0; i < attackHeroes.size(); i++)
			hurt(attackHeroes.get(i), attackers.get(i));
		for (int i = 0; i < defenseHeroes.size(); i++)
			hurt(defenseHeroes.get(i), defenders.get(i));
		SocialDesk social = world.desk(SocialDesk.class);
		for (World.Role r : world.roles())
			if (takesPart(station, r)) {
				send(r, stationPush(station, 3));
				send(r, World.resourcesPush(r)); // the population, less the troops lost
				boolean attacker = station.starter == r || side(station.attackers, r);
				boolean won = attacker == battle.attackerWon;
				String subject = (won ? "胜利：" : "失败：") + station.starter.name + "攻打" + defender;
				if (r == station.starter)
					social.report(r, subject, subject, battle.key, (int) battle.copper, (int) battle.food, battle.exp, battle.merit);
				else
					social.report(r, subject, subject, battle.key, 0, 0, 0, 0);
			}
		for (March march : station.attackers)
			home(march);
		for (March march : station.defenders)
			if (march.kind != GARRISON)
				home(march);
	}

	private static boolean side(List<March> side, World.Role role) {
		for (March march : side)
			if (march.role == role)
				return true;
		return false;
	}

	private static Battle.Fighter fighter(HeroDesk.Hero hero) {
		return new Battle.Fighter(hero.name, hero.level, hero.troops, hero.troopType, hero.attack, hero.defense);
	}

	/** A hero keeps the troops it did not lose, and gains experience. */
	private static void hurt(HeroDesk.Hero hero, Battle.Fighter fighter) {
		hero.troops = Math.max(0, hero.troops - fighter.lost);
		hero.exp += fighter.exp;
	}

	/** The troops a place defends itself with when no hero does: a city its wall, a field by its kind, a fief one hundred. */
	private static int garrison(Station station) {
		return station.city != null ? station.city.wall : station.field > 0 ? 100 * station.field : 100;
	}

	private String defenderName(Station station) {
		if (station.city != null)
			return station.city.name;
		if (station.fief != null)
			for (World.Role r : world.roles())
				if (r.fiefs.contains(station.fief))
					return r.name;
		return "野地";
	}

	/** The battle of that id being fought, or null. */
	private Station station(int id) {
		for (Station s : stations)
			if (s.id == id)
				return s;
		return null;
	}

	private boolean takesPart(Station station, World.Role role) {
		for (March march : station.attackers)
			if (march.role == role)
				return true;
		for (March march : station.defenders)
			if (march.role == role)
				return true;
		return station.fief != null && role.fiefs.contains(station.fief);
	}

	private void send(World.Role role, Message m) throws IOException {
		StandInServer.Connection connection = connections.get(role.id);
		if (connection != null)
			connection.send(m);
	}

	/** A march changed (146, the client's OptionalItemResponseReaderB): 1 new, 2 changed, 3 over. */
	Message marchPush(March march, int kind) {
		Message m = new Message(146).present();
		march(m, march);
		return m.i(kind);
	}

	/** A battle the lord takes part in changed (161, the client's ItemQuantityReader): 1 new, 2 changed, 3 over. */
	Message stationPush(Station station, int kind) {
		Message m = new Message(161).present();
		station(m, station);
		return m.i(kind);
	}

	/** A march (the client's QuestRewardCodec). */
	void march(Message m, March march) {
		m.l(march.endsAt).s(march.role.name).i(march.id);
		World.summary(m.present(), march.from);
		World.profile(m.present(), march.role);
		m.l(march.startedAt);
		target(m.present(), march.city, march.fief, march.field, march.x, march.y);
		m.i(march.kind);
		heroes(m, march.heroes);
	}

	/** A battle (the client's PlayerProfileReader): its end, who opened it, where, and the two sides. */
	void station(Message m, Station station) {
		m.l(station.endsAt).s(station.starter.name).i(station.id);
		World.summary(m.present(), station.from);
		World.profile(m.present(), station.starter);
		m.l(station.startedAt);
		target(m.present(), station.city, station.fief, station.field, station.x, station.y);
		side(m, station.attackers);
		side(m, station.defenders);
	}

	/** What is at a tile (the client's ActorStateReader): a city, a fief or a field. */
	void target(Message m, World.City city, World.Fief fief, int field, int x, int y) {
		if (city == null) {
			m.b(false);
		} else {
			world.desk(MapDesk.class).cityRow(m.present(), city);
		}
		if (fief == null)
			m.b(false);
		else
			World.summary(m.present(), fief);
		if (city == null && fief == null)
			m.present().i(0).i(field).i(field).i(x).i(y);
		else
			m.b(false);
		m.b(false).b(false);
	}

	/** One side of a battle: each lord's heroes (the client's RewardDecoder). */
	void side(Message m, List<March> side) {
		m.array(side.size());
		for (March march : side) {
			int troops = 0;
			for (HeroDesk.Hero hero : march.heroes)
				troops += hero.troops;
			m.present().i(march.heroes.size());
			World.profile(m.present(), march.role);
			m.l(troops);
			heroes(m, march.heroes);
		}
	}

	/** Heroes in an army (the client's ZoneReader): id, job, level, name, troops, troop type. */
	static void heroes(Message m, List<HeroDesk.Hero> heroes) {
		m.array(heroes.size());
		for (HeroDesk.Hero hero : heroes)
			m.present().i(hero.id).i(hero.job).i(hero.level).s(hero.name).i(hero.troops).i(hero.troopType);
	}
}
