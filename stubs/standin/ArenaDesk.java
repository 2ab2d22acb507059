package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): the arena, where a lord challenges the
 * lords ranked above him with his heroes and takes the place of one he beats, and the PVP rooms,
 * where a lord opens a room, another joins it, and once the host starts they send heroes in and
 * fight it out (see Battle).
 */
public class ArenaDesk extends Desk {

	/** Arena challenges a lord has, and the opponents ranked above him that he is shown. */
	public static final int CHALLENGES = 5, OPPONENTS = 4;
	/** Seconds a lord waits after a challenge, and seconds a started room recruits before the fight (a test may change them). */
	public int cooldownSeconds = 600;
	public int recruitSeconds = 30;

	/** What a lord has of the arena: challenges used and allowed, the end of his cooldown, wins, his records, the heroes he defends with (null: all leading troops). */
	public static class Arena {
		public List<HeroDesk.Hero> team;
		public int used;
		public int limit = CHALLENGES;
		public long cooldownEnd;
		public int wins;
		public final List<Record> records = new ArrayList<Record>();
	}

	/** A challenge as one side saw it: the report, the other lord, who challenged, the result, the lord's rank before and after. */
	public static class Record {
		public String key;
		public String opponent;
		public boolean challenger;
		public boolean won;
		public int oldRank;
		public int newRank;
	}

	/** A PVP room: its host and the lord who joined, and once started the heroes each side sends. */
	public static class Room {
		public int id;
		public String name;
		/** Null: no password. */
		public String password;
		public World.Role host;
		public World.Role guest;
		public long recruitEnd;
		public List<HeroDesk.Hero> hostHeroes;
		public List<HeroDesk.Hero> guestHeroes;
	}

	/** A lord's PVP fights and wins. */
	public static class Score {
		public int fights;
		public int wins;
	}

	/** The arena ranking, the leader first. */
	public final List<World.Role> ranking = new ArrayList<World.Role>();
	private final Map<Integer, Arena> arenas = new HashMap<Integer, Arena>();
	/** The open PVP rooms, the oldest first. */
	public final List<Room> rooms = new ArrayList<Room>();
	private final Map<Integer, Score> scores = new HashMap<Integer, Score>();
	private final Map<Integer, StandInServer.Connection> connections = new HashMap<Integer, StandInServer.Connection>();
	private int lastId;

	public ArenaDesk(World world) {
		super(world);
	}

	/** The lord's arena, entering him at the foot of the ranking the first time. */
	public synchronized Arena arena(World.Role role) {
		Arena a = arenas.get(role.id);
		if (a == null) {
			arenas.put(role.id, a = new Arena());
			ranking.add(role);
		}
		return a;
	}

	public synchronized Score score(World.Role role) {
		Score s = scores.get(role.id);
		if (s == null)
			scores.put(role.id, s = new Score());
		return s;
	}

	/** The lord's place in the arena (1 the leader). */
	public synchronized int rank(World.Role role) {
		arena(role);
		return ranking.indexOf(role) + 1;
	}

	@Override
	public synchronized void loggedIn(StandInServer.Connection connection, World.Role role) {
		connections.put(role.id, connection);
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 250: // the arena
			connection.send(main(new Message(id).ok(), role));
			return true;
		case 252: { // an opponent's heroes, to challenge him (opponent)
			World.Role opponent = opponent(in.readInt());
			String error = challengeError(role, opponent);
			Message m = new Message(id).header(error);
			if (error != null)
				m.array(0);
			else
				WarDesk.heroes(m, defenders(opponent));
			connection.send(m);
			return true;
		}
		case 247: // the challenge (opponent, heroes)
			challenge(connection, role, opponent(in.readInt()), Message.readString(in));
			return true;
		case 248: { // the heroes the lord defends with (heroes)
			List<HeroDesk.Hero> team = heroes(role, Message.readString(in));
			if (!team.isEmpty())
				arena(role).team = team;
			connection.send(main(new Message(id).header(team.isEmpty() ? "请选择将领" : null), role));
			return true;
		}
		case 253: { // the cooldown ended for gold
			long seconds = Math.max(0, (arena(role).cooldownEnd - System.currentTimeMillis() + 999) / 1000);
			int gold = (int) ((seconds + 299) / 300); // the client's TimeBlocks.fiveMinuteBlocks
			paid(connection, role, id, seconds == 0 ? "没有冷却时间" : role.gold < gold ? "黄金不足" : null, gold, 0);
			return true;
		}
		case 306: { // more challenges for gold (how many): the lord's level a challenge, as the client asks
			int times = in.readInt();
			paid(connection, role, id, times <= 0 ? "请选择次数" : role.gold < role.level * times ? "黄金不足" : null, role.level * times, times);
			return true;
		}
		case 249: { // the lord's records, the latest first
			List<Record> records = arena(role).records;
			Message m = new Message(id).ok().array(records.size());
			for (int i = records.size() - 1; i >= 0; i--) {
				Record r = records.get(i);
				m.present().i(r.newRank).i(r.oldRank).s(r.key).s(r.opponent).b(r.challenger).b(r.won);
			}
			connection.send(m);
			return true;
		}
		case 251: { // the ranking
			arena(role);
			int n = Math.min(20, ranking.size());
			Message m = new Message(id).ok().array(n);
			for (int i = 0; i < n; i++)
				slot(m.present(), ranking.get(i));
			connection.send(m);
			return true;
		}
		case 316: { // a page of rooms (page, size)
			int page = Math.max(1, in.readInt());
			int size = Math.max(1, in.readInt());
			connection.send(rooms(new Message(id).ok().i(page).s(RULES).i(rooms.size()), (page - 1) * size, size));
			return true;
		}
		case 314: { // open a room (name, password, mode)
			String name = Message.readString(in);
			String password = Message.readString(in);
			String error = name == null || name.trim().isEmpty() ? "请输入房间名" : roomOf(role) != null ? "你已在房间中" : null;
			Message m = new Message(id).header(error).i(1).s(RULES).i(rooms.size());
			if (error != null) {
				connection.send(m.array(0));
				return true;
			}
			Room room = open(role, name, password);
			connection.send(rooms(m, rooms.indexOf(room), 1));
			return true;
		}
		case 318: { // join a room (room, -, -)
			Room room = room(in.readInt());
			String error = room == null ? "房间不存在" : room.host == role || room.guest == role ? "你已在房间中"
					: room.guest != null ? "房间已满" : room.recruitEnd > 0 ? "战斗已开始" : null;
			connection.send(new Message(id).header(error));
			if (error == null)
				join(room, role);
			return true;
		}
		case 319: { // put a member out (room, member)
			Room room = room(in.readInt());
			int member = in.readInt();
			String error = room == null ? "房间不存在" : room.host != role ? "只有房主可以踢人" : room.guest == null || room.guest.id != member ? "该成员不在房间中"
					: room.recruitEnd > 0 ? "战斗已开始" : null;
			connection.send(new Message(id).header(error));
			if (error == null) {
				World.Role guest = room.guest;
				room.guest = null;
				changed(room, 3, room.host, guest);
			}
			return true;
		}
		case 313: { // leave a room (room): the host's leaving closes it
			Room room = room(in.readInt());
			String error = room == null || (room.host != role && room.guest != role) ? "你不在该房间中" : room.recruitEnd > 0 ? "战斗进行中，不能退出" : null;
			connection.send(new Message(id).header(error));
			if (error == null)
				leave(room, role);
			return true;
		}
		case 320: { // the host starts the fight (mode): the lords send heroes in until the time is up
			Room room = roomOf(role);
			String error = room == null || room.host != role ? "只有房主可以开始" : room.guest == null ? "等待对手加入" : room.recruitEnd > 0 ? "战斗已开始" : null;
			if (error == null)
				room.recruitEnd = System.currentTimeMillis() + recruitSeconds * 1000L;
			connection.send(new Message(id).header(error).i(0).s(null).l(room == null ? 0 : room.recruitEnd));
			if (error == null)
				start(room);
			return true;
		}
		case 317: { // the heroes a lord sends into a started room (room, host, fief, heroes)
			Room room = room(in.readInt());
			in.readBoolean();
			in.readInt();
			String heroes = Message.readString(in);
			List<HeroDesk.Hero> chosen = heroes(role, heroes);
			String error = room == null || (room.host != role && room.guest != role) ? "你不在该房间中" : room.recruitEnd == 0 ? "战斗未开始"
					: chosen.isEmpty() ? "请选择将领" : null;
			if (error == null) {
				if (room.host == role)
					room.hostHeroes = chosen;
				else
					room.guestHeroes = chosen;
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 324: { // the two sides of a started room (room)
			Room room = room(in.readInt());
			String error = room == null ? "战斗已结束" : room.recruitEnd == 0 ? "战斗未开始" : null;
			Message m = new Message(id).header(error);
			if (error != null) {
				connection.send(m.b(false));
				return true;
			}
			m.present().i(1).l(room.recruitEnd - recruitSeconds * 1000L).l(room.recruitEnd);
			side(m, room.host, sent(room, true));
			side(m, room.guest, sent(room, false));
			connection.send(m);
			return true;
		}
		case 315: { // the PVP ranking (all time, or this week: one count here, as weeks don't pass)
			in.readBoolean();
			List<World.Role> ranked = new ArrayList<World.Role>();
			for (World.Role r : world.roles())
				if (score(r).fights > 0)
					ranked.add(r);
			ranked.sort((a, b) -> score(b).wins - score(a).wins);
			Message m = new Message(id).ok().s("按君主在房间对战中的胜场排名").array(ranked.size());
			for (int i = 0; i < ranked.size(); i++) {
				Score s = score(ranked.get(i));
				m.present().i(0).i(ranked.get(i).id).s(ranked.get(i).name).i(i + 1).i(100 * s.wins / s.fights).i(s.wins);
			}
			connection.send(m);
			return true;
		}
		default:
			return false;
		}
	}

	/** The rules the room list shows. */
	static final String RULES = "房主开始后，双方在倒计时内配兵，时间到后双方将领交战，胜者积一胜场。";

	// ---- the arena

	private World.Role opponent(int id) {
		for (World.Role r : ranking)
			if (r.id == id)
				return r;
		return null;
	}

	private String challengeError(World.Role role, World.Role opponent) {
		Arena a = arena(role);
		return opponent == null || opponent == role ? "对手不存在" : a.used >= a.limit ? "挑战次数已用完"
				: a.cooldownEnd > System.currentTimeMillis() ? "挑战冷却中" : null;
	}

	/** The heroes a lord defends the arena with: his team, or else those leading troops. */
	private List<HeroDesk.Hero> defenders(World.Role role) {
		return arena(role).team != null ? arena(role).team : fighters(role);
	}

	/** The heroes leading troops. */
	private List<HeroDesk.Hero> fighters(World.Role role) {
		List<HeroDesk.Hero> list = new ArrayList<HeroDesk.Hero>();
		for (HeroDesk.Hero hero : world.desk(HeroDesk.class).heroes(role))
			if (hero.troops > 0)
				list.add(hero);
		return list;
	}

	/** The lord's heroes of those ids ("3,5"). */
	private List<HeroDesk.Hero> heroes(World.Role role, String ids) {
		List<HeroDesk.Hero> list = new ArrayList<HeroDesk.Hero>();
		if (ids != null)
			for (String id : ids.split(","))
				if (!id.isEmpty()) {
					HeroDesk.Hero hero = world.desk(HeroDesk.class).hero(role, Integer.parseInt(id.trim()));
					if (hero != null)
						list.add(hero);
				}
		return list;
	}

	private void challenge(StandInServer.Connection connection, World.Role role, World.Role opponent, String ids) throws IOException {
		List<HeroDesk.Hero> heroes = heroes(role, ids);
		String error = challengeError(role, opponent);
		if (error == null && heroes.isEmpty())
			error = "请选择将领";
		Message m = new Message(247).header(error);
		if (error != null) {
			connection.send(GameServer.pad(m));
			return;
		}
		Battle battle = new Battle("arena" + (++lastId), role.name, fighters(heroes), opponent.name, fighters(defenders(opponent)));
		world.desk(WarDesk.class).reports.put(battle.key, battle);
		int rank = rank(role), opponentRank = rank(opponent);
		if (battle.attackerWon && opponentRank < rank) {
			ranking.set(opponentRank - 1, role);
			ranking.set(rank - 1, opponent);
		}
		Arena a = arena(role);
		a.used++;
		a.cooldownEnd = System.currentTimeMillis() + cooldownSeconds * 1000L;
		if (battle.attackerWon)
			a.wins++;
		a.records.add(record(battle.key, opponent.name, true, battle.attackerWon, rank, rank(role)));
		arena(opponent).records.add(record(battle.key, role.name, false, battle.attackerWon, opponentRank, rank(opponent)));
		List<String> pieces = battle.pieces(true);
		m.s(null).l(0).l(0).i(0).i(0).b(false).i(0).b(false).array(pieces.size());
		for (String piece : pieces)
			m.s(piece);
		connection.send(m.b(false));
		connection.send(main(new Message(254).ok(), role)); // the arena as it is now
	}

	private static List<Battle.Fighter> fighters(List<HeroDesk.Hero> heroes) {
		List<Battle.Fighter> list = new ArrayList<Battle.Fighter>();
		for (HeroDesk.Hero hero : heroes)
			list.add(new Battle.Fighter(hero.name, hero.level, hero.troops, hero.troopType, hero.attack, hero.defense));
		return list;
	}

	private static Record record(String key, String opponent, boolean challenger, boolean won, int oldRank, int newRank) {
		Record r = new Record();
		r.key = key;
		r.opponent = opponent;
		r.challenger = challenger;
		r.won = won;
		r.oldRank = oldRank;
		r.newRank = newRank;
		return r;
	}

	/** A gold purchase of the arena (253 the cooldown, 306 more challenges), answered with the arena. */
	private void paid(StandInServer.Connection connection, World.Role role, int id, String error, int gold, int times) throws IOException {
		if (error != null) {
			connection.send(GameServer.pad(new Message(id).fail(error)));
			return;
		}
		role.gold -= gold;
		Arena a = arena(role);
		a.limit += times;
		if (times == 0)
			a.cooldownEnd = 0;
		connection.send(main(new Message(id).ok(), role));
		connection.send(World.resourcesPush(role));
	}

	/**
	 * The arena as a lord sees it (the client's DetailedItemResponse): the rewards of his rank, when
	 * they are given, the end of his cooldown, his rank, the challenges used, the leader, the
	 * challenges allowed, and the lords ranked just above him.
	 */
	private Message main(Message m, World.Role role) {
		Arena a = arena(role);
		int rank = rank(role);
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 24);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		m.s("铜钱_" + 1000 * Math.max(1, 11 - rank) + "、粮食_" + 1000 * Math.max(1, 11 - rank));
		m.l(midnight.getTimeInMillis()).l(a.cooldownEnd).i(rank).i(a.used);
		slot(m.present(), ranking.get(0));
		m.i(a.limit).b(false).b(false);
		int from = Math.max(0, rank - 1 - OPPONENTS);
		m.array(rank - 1 - from);
		for (int i = from; i < rank - 1; i++)
			slot(m.present(), ranking.get(i));
		return m;
	}

	/** A lord in the arena (the client's SlotDataReader): portrait, legion, level, 0, nation, id, name, rank, wins. */
	private void slot(Message m, World.Role role) {
		m.i(role.portrait).s(role.legion).i(role.level).i(0).s(World.NATIONS[role.nation - 1][2]).i(role.id).s(role.name);
		m.i(ranking.indexOf(role) + 1).i(arena(role).wins);
	}

	// ---- the PVP rooms

	/** Opens a room with the lord as its host. */
	public synchronized Room open(World.Role host, String name, String password) {
		Room room = new Room();
		room.id = ++lastId;
		room.name = name;
		room.password = password == null || password.isEmpty() ? null : password;
		room.host = host;
		rooms.add(room);
		return room;
	}

	/** The lord joins the room; its members are told. */
	public synchronized void join(Room room, World.Role role) throws IOException {
		room.guest = role;
		changed(room, 1, room.host, room.guest);
	}

	/** The lord leaves the room; the host's leaving closes it. */
	public synchronized void leave(Room room, World.Role role) throws IOException {
		if (room.host == role) {
			rooms.remove(room);
			room.host = null;
			changed(room, 3, room.guest);
		} else {
			room.guest = null;
			changed(room, 3, room.host);
		}
	}

	private Room room(int id) {
		for (Room room : rooms)
			if (room.id == id)
				return room;
		return null;
	}

	/** The room the lord is in, or null. */
	public synchronized Room roomOf(World.Role role) {
		for (Room room : rooms)
			if (room.host == role || room.guest == role)
				return room;
		return null;
	}

	/** Rooms from the index on (the client's DualChunkReader each). */
	private Message rooms(Message m, int from, int size) {
		int to = Math.min(rooms.size(), from + size);
		m.array(Math.max(0, to - from));
		for (int i = from; i < to; i++)
			room(m.present(), rooms.get(i));
		return m;
	}

	/** A room: 0, the end of its recruiting, id, mode (1: one against one), host, name, password, the host, the guest. */
	private static void room(Message m, Room room) {
		m.i(0).l(room.recruitEnd).i(room.id).i(1).i(room.host == null ? 0 : room.host.id).s(room.name).s(room.password);
		if (room.host == null)
			m.array(0);
		else
			member(m.array(1).present(), room.host);
		if (room.guest == null)
			m.b(false);
		else
			member(m.array(1).present(), room.guest);
	}

	/** A member (the client's BoxReader): portrait, level, id, name. */
	private static void member(Message m, World.Role role) {
		m.i(role.portrait).i(role.level).i(role.id).s(role.name);
	}

	/** Tells the lords that the room changed (321): 1 a lord joined, 3 one left. */
	private void changed(Room room, int kind, World.Role... to) throws IOException {
		for (World.Role role : to) {
			if (role == null)
				continue;
			Message m = new Message(321).present();
			room(m, room);
			send(role, m.i(0).i(kind));
		}
	}

	private void send(World.Role role, Message m) throws IOException {
		StandInServer.Connection connection = connections.get(role.id);
		if (connection != null)
			connection.send(m);
	}

	/** Tells both lords the fight started (323), and fights it out when the recruiting is over. */
	private void start(Room room) throws IOException {
		for (World.Role role : new World.Role[] { room.host, room.guest })
			send(role, new Message(323).i(room.id).l(room.recruitEnd).b(false));
		Thread fight = new Thread(() -> {
			try {
				Thread.sleep(Math.max(0, room.recruitEnd - System.currentTimeMillis()));
				fight(room);
			} catch (InterruptedException | IOException e) {
				// the server closed, or a lord went away
			}
		}, "room fight");
		fight.setDaemon(true);
		fight.start();
	}

	/** The heroes a side sends: those chosen, or else all leading troops. */
	private List<HeroDesk.Hero> sent(Room room, boolean host) {
		List<HeroDesk.Hero> chosen = host ? room.hostHeroes : room.guestHeroes;
		return chosen != null ? chosen : fighters(host ? room.host : room.guest);
	}

	/** The fight of a room: the host attacks; both lords get the report's key (322) and the room closes. */
	private synchronized void fight(Room room) throws IOException {
		Battle battle = new Battle("room" + room.id, room.host.name, fighters(sent(room, true)), room.guest.name, fighters(sent(room, false)));
		world.desk(WarDesk.class).reports.put(battle.key, battle);
		World.Role winner = battle.attackerWon ? room.host : room.guest;
		for (World.Role role : new World.Role[] { room.host, room.guest }) {
			score(role).fights++;
			if (role == winner)
				score(role).wins++;
		}
		rooms.remove(room);
		for (World.Role role : new World.Role[] { room.host, room.guest })
			send(role, new Message(322).s(battle.key));
	}

	/** One side of a room's fight (the client's RewardDecoder): heroes, the lord, troops, the heroes. */
	private static void side(Message m, World.Role role, List<HeroDesk.Hero> heroes) {
		int troops = 0;
		for (HeroDesk.Hero hero : heroes)
			troops += hero.troops;
		m.array(1).present().i(heroes.size());
		World.profile(m.present(), role);
		m.l(troops);
		WarDesk.heroes(m, heroes);
	}
}
