package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): fights against the game itself, the
 * monsters to sweep, the practise chapters and the tower, with what each lord has left of them.
 * The fights are fought out as Battle does, and their reports are kept with the war's (WarDesk)
 * so that they can be played back.
 */
public class PveDesk extends Desk {

	/** Sweeps and practise fights a lord has each day, and the monsters in a sweep list. */
	public static final int SWEEPS = 5, PRACTISE_TRIES = 3, MONSTERS = 3;

	/**
	 * The tower: its floors, the lost fights a climb may have (revives), the free resets a day, and
	 * the gold a reset costs once they are used up (a skipped floor costs one gold).
	 */
	public static final int FLOORS = 10, REVIVES = 3, RESETS = 1, RESET_GOLD = 10;
	/** The item each tower floor cleared brings (one of ItemDesk's). */
	static final String FLOOR_ITEM = "chujijingyanshu";

	/** The sweep monsters' kinds (the client's language_sweep names them by kind). */
	static final String[] MONSTER_NAMES = { "山贼", "流寇", "蛮兵", "叛军", "黄巾" };

	/**
	 * The practise chapters: name, the troop that holds it, its troops, and the copper, food and
	 * experience a win brings.
	 */
	static final Object[][] CHAPTERS = { { "黄巾之乱", "黄巾军", 100, 500, 500, 20 }, { "讨伐董卓", "西凉军", 300, 1000, 1000, 40 },
			{ "官渡之战", "袁绍军", 600, 2000, 2000, 80 } };

	/** A monster to sweep: its id, level and kind (1 to MONSTER_NAMES.length). */
	public static class Monster {
		public int id;
		public int level;
		public int kind;

		/** Its troops, by its level. */
		public int troops() {
			return 40 * level;
		}
	}

	/** What a lord has left: sweeps and their monsters, practise fights and the chapters open. */
	public static class Left {
		public int sweeps = SWEEPS;
		public final List<Monster> monsters = new ArrayList<Monster>();
		/** The kind the next monster drawn has. */
		int nextKind = 1;
		public int practiseTries = PRACTISE_TRIES;
		/** The highest chapter open to the lord. */
		public int chapter = 1;
	}

	/** A lord's climb of the tower: the floors cleared, the best climb, what the climb brought. */
	public static class Tower {
		public final World.Role role;
		public int floor;
		public int best;
		public int revives = REVIVES;
		public int resets = RESETS;
		public int copper;
		public int food;
		public int exp;
		/** The floors whose item the climb brought. */
		public final List<Integer> items = new ArrayList<Integer>();
		/** Whether an auto climb goes on (each round is a fight the client asks for). */
		public boolean auto;

		Tower(World.Role role) {
			this.role = role;
		}
	}

	private final Map<Integer, Left> left = new HashMap<Integer, Left>();
	private final Map<Integer, Tower> towers = new HashMap<Integer, Tower>();
	/** Who first cleared each tower floor, with the report of it: floor to [name, key] pairs. */
	private final Map<Integer, List<String[]>> floorClearedBy = new HashMap<Integer, List<String[]>>();
	/** Who first cleared each practise chapter, with the report of it: chapter to [name, key] pairs. */
	private final Map<Integer, List<String[]>> clearedBy = new HashMap<Integer, List<String[]>>();
	private int lastMonster, lastFight;

	public PveDesk(World world) {
		super(world);
	}

	/** (Locks only the map: the world takes it while it holds its own lock, for the snapshot.) */
	public Left left(World.Role role) {
		synchronized (left) {
			Left l = left.get(role.id);
			if (l == null) {
				left.put(role.id, l = new Left());
				draw(role, l);
			}
			return l;
		}
	}

	public Tower tower(World.Role role) {
		synchronized (towers) {
			Tower t = towers.get(role.id);
			if (t == null)
				towers.put(role.id, t = new Tower(role));
			return t;
		}
	}

	/** Draws a new sweep list: monsters of the next kinds at the lord's level. */
	private void draw(World.Role role, Left l) {
		synchronized (left) {
			l.monsters.clear();
			for (int i = 0; i < MONSTERS; i++) {
				Monster monster = new Monster();
				monster.id = ++lastMonster;
				monster.level = role.level;
				monster.kind = l.nextKind;
				l.nextKind = l.nextKind % MONSTER_NAMES.length + 1;
				l.monsters.add(monster);
			}
		}
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		Left l = left(role);
		switch (id) {
		case 208: // a new sweep list
			draw(role, l);
			connection.send(sweepsPush(l));
			connection.send(new Message(id).ok());
			return true;
		case 240: { // the troops of a monster to sweep (monster)
			Monster monster = monster(l, in.readInt());
			Message m = new Message(id).header(monster == null ? "目标已不存在" : null);
			if (monster == null)
				m.array(0);
			else
				m.array(1).present().i(monster.id).i(0).i(monster.level).s(MONSTER_NAMES[monster.kind - 1]).i(monster.troops()).i(1);
			connection.send(m.array(0));
			return true;
		}
		case 207: { // sweep a monster (fief, "hero,hero", monster)
			World.Fief from = WarDesk.fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			Monster monster = monster(l, in.readInt());
			String error = l.sweeps <= 0 ? "今日扫荡次数已用完" : monster == null ? "目标已不存在" : party == null ? "请选择空闲的将领" : null;
			Battle battle = null;
			if (error == null) {
				List<Battle.Fighter> defenders = new ArrayList<Battle.Fighter>();
				defenders.add(new Battle.Fighter(MONSTER_NAMES[monster.kind - 1], monster.level, monster.troops(), 1, 100, 100));
				battle = fight(connection, role, party, MONSTER_NAMES[monster.kind - 1], defenders);
				l.sweeps--;
				if (battle.attackerWon) {
					synchronized (left) {
						l.monsters.remove(monster);
					}
					gain(connection, role, battle, 100L * monster.level, 100L * monster.level, 5 * monster.level);
				}
				connection.send(sweepsPush(l));
			}
			connection.send(script(new Message(id).header(error), battle));
			return true;
		}
		case 217: { // the troops of a practise chapter, and who cleared it first (chapter)
			int chapter = in.readInt();
			String error = chapter < 1 || chapter > l.chapter || chapter > CHAPTERS.length ? "关卡未开放" : null;
			Message m = new Message(id).header(error);
			if (error != null) {
				connection.send(m.array(0).array(0));
				return true;
			}
			Object[] c = CHAPTERS[chapter - 1];
			m.array(1).present().i(chapter).i(0).i(chapter).s((String) c[1]).i((Integer) c[2]).i(1);
			List<String[]> cleared = cleared(clearedBy, chapter);
			m.array(cleared.size());
			for (int i = 0; i < cleared.size(); i++)
				m.present().i(i + 1).s(cleared.get(i)[0]).s(cleared.get(i)[1]);
			connection.send(m);
			return true;
		}
		case 190: { // fight a practise chapter (fief, "hero,hero", chapter)
			World.Fief from = WarDesk.fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			int chapter = in.readInt();
			String error = l.practiseTries <= 0 ? "今日试炼次数已用完" : chapter < 1 || chapter > l.chapter || chapter > CHAPTERS.length ? "关卡未开放"
					: party == null ? "请选择空闲的将领" : null;
			Battle battle = null;
			if (error == null) {
				Object[] c = CHAPTERS[chapter - 1];
				List<Battle.Fighter> defenders = new ArrayList<Battle.Fighter>();
				defenders.add(new Battle.Fighter((String) c[1], chapter, (Integer) c[2], 1, 100, 100));
				battle = fight(connection, role, party, (String) c[1], defenders);
				l.practiseTries--;
				if (battle.attackerWon) {
					if (chapter == l.chapter && chapter < CHAPTERS.length)
						l.chapter++;
					List<String[]> cleared = cleared(clearedBy, chapter);
					if (cleared.size() < 2)
						cleared.add(new String[] { role.name, battle.key });
					gain(connection, role, battle, (Integer) c[3], (Integer) c[4], (Integer) c[5]);
				}
				connection.send(practisePush(l));
			}
			connection.send(script(new Message(id).header(error), battle));
			return true;
		}
		case 279: // the tower
			connection.send(tower(new Message(id).ok(), tower(role), null, 0));
			return true;
		case 278: { // the troops of the next floor of the tower, and who cleared it first
			Tower t = tower(role);
			int floor = t.floor + 1;
			String error = floor > FLOORS ? "已全部通关" : null;
			Message m = new Message(id).header(error);
			if (error != null) {
				connection.send(m.array(0).array(0));
				return true;
			}
			m.array(1).present().i(floor).i(0).i(floor).s(floorTroop(floor)).i(floorTroops(floor)).i(1);
			List<String[]> cleared = cleared(floorClearedBy, floor);
			m.array(cleared.size());
			for (int i = 0; i < cleared.size(); i++)
				m.present().i(i + 1).s(cleared.get(i)[0]).s(cleared.get(i)[1]);
			connection.send(m);
			return true;
		}
		case 270: { // fight the next floor of the tower, alone or as a round of an auto climb (fief, "hero,hero")
			Tower t = tower(role);
			World.Fief from = WarDesk.fief(role, in.readInt());
			List<HeroDesk.Hero> party = party(role, from, Message.readString(in));
			int floor = t.floor + 1;
			String error = floor > FLOORS ? "已全部通关" : t.revives <= 0 ? "复活次数已用完" : party == null ? "请选择空闲的将领" : null;
			if (error != null) {
				t.auto = false;
				connection.send(tower(new Message(id).fail(error), t, null, 0));
				return true;
			}
			List<Battle.Fighter> defenders = new ArrayList<Battle.Fighter>();
			defenders.add(new Battle.Fighter(floorTroop(floor), floor, floorTroops(floor), 1, 100, 100));
			Battle battle = fight(connection, role, party, floorTroop(floor), defenders);
			if (battle.attackerWon) {
				t.floor = floor;
				t.best = Math.max(t.best, floor);
				List<String[]> cleared = cleared(floorClearedBy, floor);
				if (cleared.size() < 2)
					cleared.add(new String[] { role.name, battle.key });
				gain(connection, role, battle, 100L * floor, 100L * floor, 10 * floor);
				t.copper += battle.copper;
				t.food += battle.food;
				t.exp += battle.exp;
				t.items.add(floor);
				world.desk(ItemDesk.class).add(connection, role, FLOOR_ITEM, 1);
			} else {
				t.revives--;
			}
			boolean auto = t.auto;
			t.auto = auto && battle.attackerWon && t.floor < FLOORS;
			connection.send(tower(new Message(id).ok(), t, battle, auto ? 1 : 0));
			return true;
		}
		case 274: { // start an auto climb: its first round follows
			Tower t = tower(role);
			String error = t.floor >= FLOORS ? "已全部通关" : t.revives <= 0 ? "复活次数已用完" : null;
			t.auto = error == null;
			connection.send(tower(new Message(id).header(error), t, null, 0));
			if (error == null)
				connection.send(tower(new Message(270).ok(), t, null, 2));
			return true;
		}
		case 272: { // reset the climb: free while resets are left, else for gold
			Tower t = tower(role);
			String error = t.resets <= 0 && role.gold < RESET_GOLD ? "黄金不足" : null;
			if (error == null) {
				if (t.resets > 0) {
					t.resets--;
				} else {
					role.gold -= RESET_GOLD;
					connection.send(World.resourcesPush(role));
				}
				t.floor = 0;
				t.revives = REVIVES;
				t.copper = t.food = t.exp = 0;
				t.items.clear();
				t.auto = false;
			}
			connection.send(tower(new Message(id).header(error), t, null, 0));
			return true;
		}
		case 277: { // skip floors up to the best climb, one gold a floor (floors)
			Tower t = tower(role);
			int floors = in.readInt();
			String error = floors < 1 || t.floor + floors > t.best ? "无法跳过关卡" : role.gold < floors ? "黄金不足" : null;
			if (error == null) {
				t.floor += floors;
				role.gold -= floors;
				connection.send(World.resourcesPush(role));
			}
			connection.send(tower(new Message(id).header(error), t, null, 0));
			return true;
		}
		case 276: { // the items the climb brought: how many, no equipment, the floor, the item
			Tower t = tower(role);
			Message m = new Message(id).ok().array(t.items.size());
			for (int floor : t.items) {
				m.present().i(1).s(null);
				floor(m.present(), floor);
				m.s(FLOOR_ITEM).i(0);
			}
			connection.send(m);
			return true;
		}
		case 273: { // the tower's ranking: the lords by their best climb
			List<Tower> ranked = new ArrayList<Tower>();
			synchronized (towers) {
				for (Tower t : towers.values())
					if (t.best > 0)
						ranked.add(t);
			}
			ranked.sort((a, b) -> a.best != b.best ? b.best - a.best : a.role.id - b.role.id);
			Message m = new Message(id).ok().array(ranked.size());
			for (int i = 0; i < ranked.size(); i++)
				m.present().s(ranked.get(i).role.name).i(i + 1).i(ranked.get(i).best);
			connection.send(m);
			return true;
		}
		default:
			return false;
		}
	}

	/** The troop that holds a floor of the tower, and its troops. */
	private static String floorTroop(int floor) {
		return "第" + floor + "层守军";
	}

	private static int floorTroops(int floor) {
		return 50 * floor;
	}

	/**
	 * The tower as the client's StatBlockResponse reads it (after its header): the gold an auto climb
	 * costs, the climb's copper, the heal cost of the next auto round (-1 none follows), the floor,
	 * the climb's experience and food, the best climb, items won, the last fight's report (a floor),
	 * revives, free resets, the gold of a reset, whether one may be bought, whether the auto climb
	 * may start, auto reinforce, whether the tower is cleared, whether the fight was won, whether a
	 * fight's report is in it, the battle script of a fight alone, the floors that may be skipped,
	 * and the floors reached. round: 0 no auto round, 1 a fought auto round, 2 the auto climb begins.
	 */
	private static Message tower(Message m, Tower t, Battle battle, int round) {
		boolean cleared = t.floor >= FLOORS;
		boolean goesOn = round == 2 || round == 1 && t.auto;
		m.i(0).i(t.copper).i(goesOn ? 0 : -1).i(t.floor).i(t.exp).i(t.food).i(t.best).i(t.items.size());
		if (battle == null)
			m.b(false);
		else
			floor(m.present(), battle.attackerWon ? t.floor : t.floor + 1);
		m.i(t.revives).i(t.resets).i(RESET_GOLD).b(t.resets <= 0).b(!cleared).b(false).b(cleared);
		m.b(round == 2 || battle != null && battle.attackerWon).b(round == 2 || battle != null);
		if (battle == null || round != 0) {
			m.b(false);
		} else {
			List<String> pieces = battle.pieces(true);
			m.array(pieces.size());
			for (String piece : pieces)
				m.s(piece);
		}
		m.array(t.best);
		for (int floor = 1; floor <= t.best; floor++)
			m.i(floor);
		int reached = Math.min(t.floor + 1, FLOORS);
		m.array(reached);
		for (int floor = 1; floor <= reached; floor++)
			floor(m.present(), floor);
		return m;
	}

	/**
	 * A floor of the tower (the client's MailRecordReader): its level, no title, what clearing it
	 * brings (0, copper, experience, food, 0, no equipment, its item), its number, the troop that
	 * holds it and its name.
	 */
	private static void floor(Message m, int floor) {
		m.i(floor).s(null).present().i(0).i(100 * floor).i(10 * floor).i(100 * floor).i(0).array(0).array(1).present().s(FLOOR_ITEM).i(1);
		m.i(floor).s(floorTroop(floor)).s("第" + floor + "层");
	}

	private Monster monster(Left l, int id) {
		for (Monster monster : l.monsters)
			if (monster.id == id)
				return monster;
		return null;
	}

	private static List<String[]> cleared(Map<Integer, List<String[]>> clearedBy, int chapter) {
		List<String[]> list = clearedBy.get(chapter);
		if (list == null)
			clearedBy.put(chapter, list = new ArrayList<String[]>());
		return list;
	}

	/** The idle heroes with troops of a fief that the ids name, or null if one is not. */
	private List<HeroDesk.Hero> party(World.Role role, World.Fief from, String ids) {
		if (from == null || ids == null)
			return null;
		List<HeroDesk.Hero> party = new ArrayList<HeroDesk.Hero>();
		for (String id : ids.split(",")) {
			if (id.isEmpty())
				continue;
			HeroDesk.Hero hero = world.desk(HeroDesk.class).hero(role, Integer.parseInt(id));
			if (hero == null || hero.fief != from.id || hero.state != WarDesk.IDLE || hero.troops <= 0)
				return null;
			party.add(hero);
		}
		return party.isEmpty() ? null : party;
	}

	/** The heroes fight it out at once: they keep the troops they did not lose, and the report is kept. */
	private Battle fight(StandInServer.Connection connection, World.Role role, List<HeroDesk.Hero> party, String enemy, List<Battle.Fighter> defenders)
			throws IOException {
		List<Battle.Fighter> attackers = new ArrayList<Battle.Fighter>();
		for (HeroDesk.Hero hero : party)
			attackers.add(new Battle.Fighter(hero.name, hero.level, hero.troops, hero.troopType, hero.attack, hero.defense));
		Battle battle = new Battle("v" + ++lastFight, role.name, attackers, enemy, defenders);
		for (int i = 0; i < party.size(); i++) {
			HeroDesk.Hero hero = party.get(i);
			hero.troops = Math.max(0, hero.troops - attackers.get(i).lost);
			hero.exp += attackers.get(i).exp;
			connection.send(HeroDesk.change(hero, 2));
		}
		connection.send(World.resourcesPush(role)); // the population, less the troops lost
		WarDesk war = world.desk(WarDesk.class);
		synchronized (war) {
			war.reports.put(battle.key, battle);
		}
		return battle;
	}

	/** What a won fight brings the lord. */
	private static void gain(StandInServer.Connection connection, World.Role role, Battle battle, long copper, long food, int exp)
			throws IOException {
		battle.copper = copper;
		battle.food = food;
		battle.exp = exp;
		role.copper += copper;
		role.food += food;
		World.gain(role, exp);
		connection.send(World.resourcesPush(role));
		connection.send(World.profilePush(role));
	}

	/** A fight's reply (the client's LabelsResponse): the battle script in pieces. */
	private static Message script(Message m, Battle battle) {
		m.i(0).b(false);
		if (battle == null)
			return m.array(0);
		List<String> pieces = battle.pieces(true);
		m.array(pieces.size());
		for (String piece : pieces)
			m.s(piece);
		return m;
	}

	/** The sweeps (the client's MailReader): sweeps left, the monsters (id, level, kind). */
	private static void sweeps(Message m, Left l) {
		m.i(l.sweeps).array(l.monsters.size());
		for (Monster monster : l.monsters)
			m.present().i(monster.id).i(monster.level).i(monster.kind);
	}

	/** The sweeps pushed after they change (206, the client's OptionalEntryReader). */
	private static Message sweepsPush(Left l) {
		Message m = new Message(206).present();
		sweeps(m, l);
		return m;
	}

	/** The practise progress (the client's QuestReader): the highest chapter open, a time, fights left. */
	private static void practise(Message m, Left l) {
		m.i(l.chapter).l(0).i(l.practiseTries);
	}

	/** The practise progress pushed after it changes (192, the client's OptionalPayloadReader). */
	private static Message practisePush(Left l) {
		Message m = new Message(192).present();
		practise(m, l);
		return m;
	}

	/** (Not synchronized: the world is, and this desk takes the war's and the heroes' locks while it holds its own.) */
	@Override
	public boolean writePart(String part, World.Role role, Message m) {
		switch (part) {
		case "sections": // the practise chapters (the client's ItemListDecoder, ItemDecoder)
			m.present().i(0).s(null).array(CHAPTERS.length);
			for (int i = 0; i < CHAPTERS.length; i++) {
				Object[] c = CHAPTERS[i];
				// no troops, no title; the gains: 0, copper, experience, food, 0, no equipment, no items
				m.present().i(0).s(null).present().i(0).i((Integer) c[3]).i((Integer) c[5]).i((Integer) c[4]).i(0).array(0).array(0);
				m.i(i + 1).s((String) c[1]).s((String) c[0]);
			}
			return true;
		case "viewport": // the practise progress
			practise(m.present(), left(role));
			return true;
		case "reward": // the sweeps
			synchronized (left) {
				sweeps(m.present(), left(role));
			}
			return true;
		default:
			return false;
		}
	}
}
