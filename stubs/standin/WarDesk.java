package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

	/** Seconds a march takes for each tile of its way, and a battle from its opening (a test may change them). */
	public int secondsPerTile = 1;
	public int battleSeconds = 20;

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

	/** The marches on their way whose start or end lies near a tile. */
	public List<March> marchesNear(int x, int y, int reach) {
		List<March> near = new ArrayList<March>();
		for (March march : marches)
			if (march.kind != GARRISON && (Math.abs(march.x - x) <= reach && Math.abs(march.y - y) <= reach
					|| Math.abs(march.from.x - x) <= reach && Math.abs(march.from.y - y) <= reach))
				near.add(march);
		return near;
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
		return march;
	}

	/** Moves marches and battles on to the present. */
	void tick() throws IOException {
		synchronized (this) {
			long now = System.currentTimeMillis();
			boolean changed = false;
			for (March march : marches) {
				if (march.endsAt > now || march.kind == GARRISON)
					continue;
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
		for (March march : station.defenders)
			for (HeroDesk.Hero hero : march.heroes) {
				defenders.add(fighter(hero));
				defenseHeroes.add(hero);
			}
		String defender = defenderName(station);
		if (defenders.isEmpty())
			defenders.add(new Battle.Fighter(defender + "守军", 1, garrison(station), 0, 1, 1));
		Battle battle = new Battle("r" + station.id, station.starter.name, attackers, defender, defenders);
		if (battle.attackerWon && station.field > 0) {
			battle.copper = 1000L * station.field;
			battle.food = 1000L * station.field;
			station.starter.copper += battle.copper;
			station.starter.food += battle.food;
			send(station.starter, World.resourcesPush(station.starter));
		}
		battle.exp = attackers.isEmpty() ? 0 : attackers.get(0).exp;
		reports.put(battle.key, battle);
		if (battle.attackerWon && station.city != null) {
			station.city.nation = station.starter.nation;
			station.city.wall = 0;
		}
		for (int i = 0; i < attackHeroes.size(); i++)
			hurt(attackHeroes.get(i), attackers.get(i));
		for (int i = 0; i < defenseHeroes.size(); i++)
			hurt(defenseHeroes.get(i), defenders.get(i));
		for (World.Role r : world.roles())
			if (takesPart(station, r))
				send(r, stationPush(station, 3));
		for (March march : station.attackers)
			home(march);
		for (March march : station.defenders)
			if (march.kind != GARRISON)
				home(march);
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
