package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Part of the stand-in game server (not the game's server): the city. It keeps the fief each
 * player has open, renames the lord, builds, upgrades and demolishes the buildings of a fief (a
 * construction ends by itself when its time is up, or at once when it is sped up), recruits troops
 * in the barracks (a batch joins the fief's idle troops when its time is up), researches techs in
 * the academy, runs the fief hall (rename, production items, moves, abandoning), trades resources
 * at the market and keeps the lord's statuses; it puts the buildings' level table, the troop types,
 * the role's techs and statuses into the login snapshot, and the items working on a fief and the
 * barracks' queues into its fief.
 */
public class CityDesk extends Desk {

	/** The marker a rename with a rename card carries behind the name. */
	static final String RENAME_CARD = "#gaimingka";
	/** A building's states: idle, being built or upgraded, being demolished. */
	static final int IDLE = 0, BUILDING = 3, DEMOLISHING = 4;
	/** The highest level of a building. */
	static final int BUILDING_LEVELS = 20;
	/** The result code of a build refused for a full build queue (the client offers a queue item). */
	static final int QUEUE_FULL = 30;
	/** The kinds of item that work on a fief: a second build queue, more copper, more grain. */
	static final int QUEUE_ITEM = 1, COPPER_ITEM = 2, GRAIN_ITEM = 3;
	/** How long an item works on a fief. */
	static final long ITEM_TIME = 7 * 24 * 3600 * 1000L;
	/**
	 * The statuses a role may have (the client's RoleStatusView), which an item of code 3000 and the
	 * status gives for STATUS_TIME.
	 */
	static final int[] STATUSES = { 4, 5, 6, 7, 8, 13, 14, 15 };
	static final long STATUS_TIME = 8 * 3600 * 1000L;
	/** The items of the fief hall (codes of ItemDesk): more copper, more grain, a move, a move to a chosen city. */
	static final String TRADE = "2001", FARMING = "2002", MOVE = "2003", ADVANCED_MOVE = "2004";
	/**
	 * The items of the city (codes of ItemDesk): a build queue, a demolition, a construction or a
	 * recruitment an hour shorter.
	 */
	static final String QUEUE = "jianzhuduilie", DEMOLISH = "chaihuiling", SPEEDUP = "jiasuling", RUSH = "jizhaoling";
	/**
	 * The troop types (0 is none): id, kind (0 melee, 1 ranged), attack, defense, life, attack
	 * speed, move speed, population, grain, copper, seconds to recruit one, and the barracks type and
	 * level that recruit it.
	 */
	static final int[][] TROOPS = { { 1, 0, 10, 10, 100, 1, 3, 1, 10, 5, 30, 5, 1 }, { 2, 0, 12, 8, 100, 1, 3, 1, 12, 6, 40, 5, 2 },
			{ 3, 1, 12, 6, 80, 1, 3, 1, 12, 8, 40, 5, 3 }, { 4, 1, 14, 8, 80, 1, 3, 1, 15, 10, 50, 5, 4 },
			{ 5, 1, 20, 5, 150, 1, 2, 3, 30, 25, 90, 6, 1 }, { 6, 0, 15, 10, 120, 1, 5, 2, 20, 12, 60, 6, 2 } };

	/**
	 * The cities whose fiefs recruit faster, and by how many percent, as the client counts it from
	 * its city table (TileLinkLoader: kind 3 at levels 1, 2, 3; GarrisonCapacityCalc, with fewer than
	 * 50 cities to a nation).
	 */
	static final int[][] RECRUIT_CITIES = { { 3, 60 }, { 4, 10 }, { 8, 6 }, { 9, 10 } };

	/** The fief each role has open (role id to fief id). */
	private final Map<Integer, Integer> shown = new HashMap<Integer, Integer>();
	/** The connection of each role, for what ends while nobody asks. */
	private final Map<Integer, StandInServer.Connection> connections = new HashMap<Integer, StandInServer.Connection>();
	/** The items working on each fief (fief id to kind to the time it stops working). */
	private final Map<Integer, Map<Integer, Long>> working = new HashMap<Integer, Map<Integer, Long>>();
	/** The statuses of each role (role id to status to the time it ends). */
	private final Map<Integer, Map<Integer, Long>> statuses = new HashMap<Integer, Map<Integer, Long>>();
	/** The techs of each role (role id to its techs, by tech id). */
	private final Map<Integer, Map<Integer, Tech>> techs = new HashMap<Integer, Map<Integer, Tech>>();
	/** The troops each barracks recruits, the batch under way first ("fief id:building id" to batches). */
	private final Map<String, List<Batch>> batches = new HashMap<String, List<Batch>>();
	private final Timer timer = new Timer("CityDesk", true);

	CityDesk(World world) {
		super(world);
	}

	/** The id of the fief the role has open last, or 0. */
	public synchronized int shown(World.Role role) {
		Integer fief = shown.get(role.id);
		return fief == null ? 0 : fief;
	}

	/** Whether an item of that kind works on the fief now. */
	public synchronized boolean isWorking(World.Fief fief, int kind) {
		Long end = working(fief).get(kind);
		return end != null && end > System.currentTimeMillis();
	}

	private Map<Integer, Long> working(World.Fief fief) {
		Map<Integer, Long> items = working.get(fief.id);
		if (items == null)
			working.put(fief.id, items = new HashMap<Integer, Long>());
		return items;
	}

	@Override
	public synchronized void loggedIn(StandInServer.Connection connection, World.Role role) {
		connections.put(role.id, connection);
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		switch (id) {
		case 18: // the fief the player opens (fief id)
			shown.put(role.id, in.readInt());
			connection.send(new Message(id).ok());
			return true;
		case 285: { // rename the lord (name, with the rename card's marker when one is used)
			String name = Message.readString(in);
			boolean card = name != null && name.endsWith(RENAME_CARD);
			if (card)
				name = name.substring(0, name.length() - RENAME_CARD.length());
			String error = name == null || name.isEmpty() ? "名字不能为空"
					: !card && !role.freeRename ? "没有改名的机会"
					: world.isNameTaken(name) ? "该角色名已存在"
					: card && !world.desk(ItemDesk.class).take(connection, role, "gaimingka", 1) ? "没有改名卡" : null;
			if (error == null) {
				role.name = name;
				if (!card)
					role.freeRename = false;
				connection.send(profile(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 4: // build on an empty plot (fief id, building id, building type)
		case 2: // upgrade a building (fief id, building id)
		case 3: // demolish a building by one level (fief id, building id)
		case 6: // demolish a building at once with an item (fief id, building id)
		case 1: // cancel a construction (fief id, building id)
		case 5: { // speed up a construction (fief id, building id, with gold, the item used)
			World.Fief fief = fief(role, in.readInt());
			World.Building building = building(fief, in.readInt());
			connections.put(role.id, connection);
			connection.send(building(connection, role, fief, building, id, in));
			return true;
		}
		case 90: // recruit troops (fief id, barracks id, troop type, count, how they are shared out, rushed)
		case 86: // cancel a batch of troops (fief id, barracks id, its place in the queue)
		case 91: { // speed up the batch under way (fief id, barracks id, with gold, the item used)
			World.Fief fief = fief(role, in.readInt());
			World.Building barracks = building(fief, in.readInt());
			connections.put(role.id, connection);
			String error = barracks == null || barracks.type != 5 && barracks.type != 6 ? "建筑不存在"
					: id == 90 ? recruit(connection, role, fief, barracks, in) : id == 86 ? cancel(fief, barracks, in.readInt())
					: rush(connection, role, fief, barracks, in.readBoolean(), Message.readString(in));
			if (error == null)
				connection.send(produced(fief, barracks));
			connection.send(new Message(id).header(error));
			return true;
		}
		case 85: { // research a tech in a fief (fief id, tech id, with gold)
			World.Fief fief = fief(role, in.readInt());
			Tech tech = techs(role).get(in.readInt());
			boolean gold = in.readBoolean();
			connections.put(role.id, connection);
			String error = fief == null || tech == null ? "科技不存在" : research(connection, role, fief, tech, gold);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 83: { // cancel a research (fief id, tech id)
			in.readInt();
			Tech tech = techs(role).get(in.readInt());
			String error = tech == null || tech.fief == null ? "没有该研究" : null;
			if (error == null) {
				tech.fief = null;
				tech.end = 0;
				connection.send(researched(tech));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 84: { // speed up a research (tech id, with gold, the item used)
			Tech tech = techs(role).get(in.readInt());
			boolean gold = in.readBoolean();
			String item = Message.readString(in);
			String error = tech == null || tech.fief == null ? "没有该研究" : null;
			if (error == null && gold) {
				int cost = 2 * (int) ((Math.max(0, tech.end - System.currentTimeMillis()) / 1000 + 899) / 900);
				if (role.gold < cost)
					error = "黄金不足";
				else {
					role.gold -= cost;
					connection.send(World.resourcesPush(role));
					tech.end = System.currentTimeMillis();
				}
			} else if (error == null) {
				if (SPEEDUP.equals(item) && world.desk(ItemDesk.class).use(connection, role, item))
					tech.end -= 3600 * 1000L;
				else
					error = "道具不足";
			}
			if (error == null) {
				if (tech.end <= System.currentTimeMillis())
					learnt(tech);
				connection.send(researched(tech));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 150: { // rename a fief (fief id, name)
			World.Fief fief = fief(role, in.readInt());
			String name = Message.readString(in);
			String error = fief == null ? "封地不存在" : fief == role.fiefs.get(0) ? "都城的封地不能改名"
					: name == null || name.length() < 1 || name.length() > 5 ? "封地名称长度为1到5个字" : null;
			if (error == null) {
				fief.name = name;
				Message m = new Message(164).present();
				World.summary(m, fief);
				connection.send(m);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 9: // more copper on a fief for a while, with an item (fief id, item)
		case 10: { // more grain (fief id, item)
			World.Fief fief = fief(role, in.readInt());
			String item = String.valueOf(in.readInt());
			String error = fief == null ? "封地不存在" : !item.equals(id == 9 ? TRADE : FARMING) || !world.desk(ItemDesk.class).use(connection, role, item) ? "道具不足" : null;
			if (error == null)
				work(connection, fief, id == 9 ? COPPER_ITEM : GRAIN_ITEM);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 19: { // the cities a fief can move to with the advanced move item (fief id)
			World.Fief fief = fief(role, in.readInt());
			List<World.City> cities = fief == null ? new ArrayList<World.City>() : destinations(role);
			Message m = new Message(id).header(fief == null ? "封地不存在" : null).array(cities.size());
			for (World.City city : cities)
				world.desk(MapDesk.class).cityRow(m.present(), city);
			connection.send(m);
			return true;
		}
		case 20: // move a fief to another city of its nation, with the move item (fief id)
		case 16: { // move a fief to a chosen city, with the advanced move item (fief id, city id)
			World.Fief fief = fief(role, in.readInt());
			List<World.City> cities = destinations(role);
			World.City city = id == 16 ? world.city(in.readInt()) : cities.isEmpty() ? null : cities.get(0);
			String error = fief == null ? "封地不存在" : fief == role.fiefs.get(0) ? "都城的封地不能迁移"
					: city == null || !cities.contains(city) ? "不能迁移到该城池"
					: !world.desk(ItemDesk.class).take(connection, role, id == 16 ? ADVANCED_MOVE : MOVE, 1) ? "道具不足" : null;
			if (error == null) {
				fief.city = city.id;
				fief.x = city.x + 3 + role.id % 6;
				fief.y = city.y + 3 + role.id / 6 % 6;
				connection.send(world.desk(MapDesk.class).fiefPush(fief, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 239: { // abandon a fief (fief id): the city, which shows it, falls back to the main fief
			World.Fief fief = fief(role, in.readInt());
			String error = fief == null ? "封地不存在" : fief == role.fiefs.get(0) ? "都城的封地不能放弃" : null;
			if (error == null) {
				role.fiefs.remove(fief);
				connection.send(world.desk(MapDesk.class).fiefPush(fief, 3));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 78: // buy copper at the market (amount, with gold or else silver)
		case 79: { // buy grain (amount, with gold or else silver)
			long amount = in.readLong();
			boolean gold = in.readBoolean();
			long size = (id == 78 ? 1 : 3) * (100L + role.level);
			long packages = (amount + size - 1) / size;
			long cost = gold ? packages : 10 * packages;
			String error = amount <= 0 ? "购买数量不能为零" : role.purchases <= 0 ? "购买次数已用完"
					: gold && role.gold < cost ? "黄金不足" : !gold && role.silver < cost ? "白银不足" : null;
			if (error == null) {
				if (gold)
					role.gold -= cost;
				else
					role.silver -= cost;
				if (id == 78)
					role.copper += amount;
				else
					role.food += amount;
				role.purchases--;
				connection.send(World.resourcesPush(role));
			}
			connection.send(traded(id, error));
			return true;
		}
		case 80: // grain into copper (the copper wanted): a third of ten grain a copper
		case 81: { // copper into grain (the grain wanted): a copper for 25 grain
			long amount = in.readLong();
			long cost = id == 80 ? Math.round(amount / 3.0D) * 10 : Math.round(amount / 25.0D);
			String error = amount <= 0 ? "转换数量不能为零" : id == 80 && role.food < cost ? "粮食不足" : id == 81 && role.copper < cost ? "铜钱不足" : null;
			if (error == null) {
				if (id == 80) {
					role.food -= cost;
					role.copper += amount;
				} else {
					role.copper -= cost;
					role.food += amount;
				}
				connection.send(World.resourcesPush(role));
			}
			connection.send(traded(id, error));
			return true;
		}
		case 165: { // use a status item (item)
			String item = Message.readString(in);
			int status = -1;
			for (int kind : STATUSES)
				if (String.valueOf(3000 + kind).equals(item))
					status = kind;
			String error = status < 0 || !world.desk(ItemDesk.class).take(connection, role, item, 1) ? "道具不足" : null;
			if (error == null) {
				// a status still on lasts longer; the client's list gets it (1) or has it replaced (2)
				Map<Integer, Long> had = statuses(role);
				boolean known = had.containsKey(status);
				long end = Math.max(known ? had.get(status) : 0, System.currentTimeMillis()) + STATUS_TIME;
				had.put(status, end);
				connection.send(status(new Message(101).present(), status, end).i(known ? 2 : 1));
			}
			connection.send(new Message(id).header(error).i(0).i(0).i(0).i(0).i(0).i(0).b(false).b(false).b(false));
			return true;
		}
		case 0: { // use a build-queue item on a fief (fief id)
			World.Fief fief = fief(role, in.readInt());
			String error = fief == null ? "封地不存在" : null;
			ItemDesk items = world.desk(ItemDesk.class);
			if (error == null && !items.use(connection, role, QUEUE))
				error = "道具不足";
			if (error == null)
				work(connection, fief, QUEUE_ITEM);
			connection.send(new Message(id).header(error));
			return true;
		}
		default:
			return false;
		}
	}

	/** Answers a request on a building; the reply. */
	private Message building(StandInServer.Connection connection, World.Role role, World.Fief fief, World.Building building, int id, DataInputStream in) throws IOException {
		if (building == null)
			return new Message(id).fail("建筑不存在");
		boolean idle = building.state == IDLE;
		int level = id == 4 ? 1 : building.level + 1;
		int type = id == 4 ? in.readInt() : building.type;
		if (id == 4 && !(idle && building.type == 0) || (id == 2 || id == 3 || id == 6) && !(idle && building.type != 0))
			return new Message(id).fail("该建筑正忙");
		if ((id == 1 || id == 5) && idle)
			return new Message(id).fail("建造已完成");
		if ((id == 4 || id == 2 || id == 3) && queued(fief) >= (isWorking(fief, QUEUE_ITEM) ? 5 : 2))
			return new Message(id).i(QUEUE_FULL).s("建筑队列已满");
		if (id == 4 || id == 2) {
			if (type < 1 || type > 6 || level > BUILDING_LEVELS)
				return new Message(id).fail("已达最高等级");
			if (type != 1 && hall(fief) < required(type, level))
				return new Message(id).fail("需要官府达到" + required(type, level) + "级");
			if (role.copper < copper(level))
				return new Message(id).fail("铜钱不足");
			if (role.food < food(level))
				return new Message(id).fail("粮食不足");
			role.copper -= copper(level);
			role.food -= food(level);
			connection.send(World.resourcesPush(role));
			building.type = type;
			start(fief, building, BUILDING, buildTime(level));
		} else if (id == 3) {
			start(fief, building, DEMOLISHING, buildTime(building.level));
		} else if (id == 6) {
			if (!world.desk(ItemDesk.class).use(connection, role, DEMOLISH))
				return new Message(id).fail("道具不足");
			building.type = 0;
			building.level = 0;
		} else if (id == 1) {
			if (building.level == 0)
				building.type = 0;
			building.state = IDLE;
			building.endsAt = 0;
		} else {
			boolean gold = in.readBoolean();
			String item = Message.readString(in);
			if (gold) {
				int cost = (int) ((Math.max(0, building.endsAt - System.currentTimeMillis()) / 1000 + 899) / 900);
				if (role.gold < cost)
					return new Message(id).fail("黄金不足");
				role.gold -= cost;
				connection.send(World.resourcesPush(role));
				building.endsAt = System.currentTimeMillis();
			} else {
				if (!SPEEDUP.equals(item) || !world.desk(ItemDesk.class).use(connection, role, item))
					return new Message(id).fail("道具不足");
				building.endsAt -= 3600 * 1000L;
			}
			if (building.endsAt <= System.currentTimeMillis())
				end(fief, building);
		}
		connection.send(pushed(fief, building));
		return new Message(id).ok();
	}

	/** Starts building or demolishing; the work ends by itself when its time is up. */
	private void start(final World.Fief fief, final World.Building building, int state, int seconds) {
		building.state = state;
		building.endsAt = System.currentTimeMillis() + seconds * 1000L;
		final long endsAt = building.endsAt;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (CityDesk.this) {
					if (building.state == IDLE || building.endsAt != endsAt)
						return;
					end(fief, building);
					StandInServer.Connection connection = connections.get(owner(fief));
					try {
						if (connection != null) {
							connection.send(pushed(fief, building));
							connection.send(World.resourcesPush(world.role((String) connection.session))); // the population
						}
					} catch (IOException e) {
						// the client went away; it reads the building at its next login
					}
				}
			}
		}, seconds * 1000L);
	}

	/** Ends a construction: one level up, or one down (an empty plot below level 1). */
	private static void end(World.Fief fief, World.Building building) {
		if (building.state == BUILDING)
			building.level++;
		else if (--building.level == 0)
			building.type = 0;
		building.state = IDLE;
		building.endsAt = 0;
	}

	/** Lets an item of that kind work on the fief, and tells the client (95). */
	private void work(StandInServer.Connection connection, World.Fief fief, int kind) throws IOException {
		boolean had = working(fief).containsKey(kind);
		long end = System.currentTimeMillis() + ITEM_TIME;
		working(fief).put(kind, end);
		connection.send(new Message(95).present().l(end).l(System.currentTimeMillis()).i(kind).i(fief.id).i(had ? 2 : 1));
	}

	/** A tech of a role: its level, and the fief researching its next level until when. */
	static class Tech {
		int id;
		int level;
		World.Fief fief;
		long end;
	}

	/** The techs of a role (ids 1 to 15). */
	private Map<Integer, Tech> techs(World.Role role) {
		Map<Integer, Tech> map = techs.get(role.id);
		if (map == null) {
			techs.put(role.id, map = new HashMap<Integer, Tech>());
			for (int id = 1; id <= 15; id++) {
				Tech tech = new Tech();
				tech.id = id;
				map.put(id, tech);
			}
		}
		return map;
	}

	/** The level of a role's tech. */
	public synchronized int techLevel(World.Role role, int id) {
		return techs(role).get(id).level;
	}

	/** The fief researching a role's tech, or null. */
	public synchronized World.Fief researching(World.Role role, int id) {
		return techs(role).get(id).fief;
	}

	/** Starts researching a tech's next level in a fief; null, or why not. */
	private String research(StandInServer.Connection connection, final World.Role role, World.Fief fief, final Tech tech, boolean gold) throws IOException {
		int level = tech.level + 1;
		int academy = 0;
		for (World.Building building : fief.buildings)
			if (building.type == 4 && building.state == IDLE)
				academy = Math.max(academy, building.level);
		for (Tech other : techs(role).values())
			if (other.fief != null && (other == tech || other.fief == fief))
				return "已有科技在研究中";
		if (level > World.TECH_LEVELS || level > academy)
			return "科技等级已满";
		long cost = gold ? (World.techCost(level) + role.level - 1) / role.level : World.techCost(level);
		if (gold ? role.gold < cost : role.copper < cost)
			return gold ? "黄金不足" : "铜钱不足";
		if (gold)
			role.gold -= cost;
		else
			role.copper -= cost;
		connection.send(World.resourcesPush(role));
		tech.fief = fief;
		tech.end = System.currentTimeMillis() + World.techTime(level) * 1000L;
		final long end = tech.end;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (CityDesk.this) {
					if (tech.fief == null || tech.end != end)
						return;
					learnt(tech);
					StandInServer.Connection connection = connections.get(role.id);
					try {
						if (connection != null)
							connection.send(researched(tech));
					} catch (IOException e) {
						// the client went away; it reads the tech at its next login
					}
				}
			}
		}, World.techTime(level) * 1000L);
		connection.send(researched(tech));
		return null;
	}

	/** A research ends: the tech is one level higher. */
	private static void learnt(Tech tech) {
		tech.level++;
		tech.fief = null;
		tech.end = 0;
	}

	/** A tech's new state (108, the client's OptionalRecordReader). */
	private static Message researched(Tech tech) {
		return tech(new Message(108).present(), tech);
	}

	/** A tech (the client's VipReader): the fief researching it and its name, end, level, tech id. */
	private static Message tech(Message m, Tech tech) {
		return m.i(tech.fief == null ? 0 : tech.fief.id).s(tech.fief == null ? null : tech.fief.name).l(tech.end).i(tech.level).i(tech.id);
	}

	/** A batch of troops a barracks recruits: troop type, count, the time one takes, start, end. */
	static class Batch {
		int troop;
		int count;
		long unit;
		long start;
		long end;
	}

	/** The troop type of that id, or null. */
	static int[] troop(int id) {
		for (int[] troop : TROOPS)
			if (troop[0] == id)
				return troop;
		return null;
	}

	private List<Batch> batches(World.Fief fief, World.Building barracks) {
		String key = fief.id + ":" + barracks.id;
		List<Batch> list = batches.get(key);
		if (list == null)
			batches.put(key, list = new ArrayList<Batch>());
		return list;
	}

	/** Puts a batch into the barracks' queue; null, or why not. */
	private String recruit(StandInServer.Connection connection, World.Role role, World.Fief fief, World.Building barracks, DataInputStream in) throws IOException {
		int[] troop = troop(in.readInt());
		int count = in.readInt();
		in.readInt();
		boolean rushed = in.readBoolean();
		if (troop == null || troop[11] != barracks.type || troop[12] > barracks.level)
			return "无法招募该兵种";
		List<Batch> list = batches(fief, barracks);
		if (list.size() >= barracks.level)
			return "等待队列已满";
		int times = rushed ? 2 : 1;
		if (count <= 0 || role.food < (long) troop[8] * count * times || role.copper < (long) troop[9] * count * times)
			return "资源不足";
		role.food -= (long) troop[8] * count * times;
		role.copper -= (long) troop[9] * count * times;
		connection.send(World.resourcesPush(role));
		Batch batch = new Batch();
		batch.troop = troop[0];
		batch.count = count;
		// the time the recruit screen shows (its applyDiscount): less by the tech 4's effect and by the fief's city
		long seconds = (100 - 2 * techs(role).get(4).level) * ((long) troop[10] * count / times) / 100;
		for (int[] city : RECRUIT_CITIES)
			if (city[0] == fief.city)
				seconds = seconds * (100 - city[1]) / 100;
		batch.unit = seconds * 1000 / count;
		batch.start = Long.MAX_VALUE;
		list.add(batch);
		restart(fief, barracks);
		return null;
	}

	/** Drops a batch from the barracks' queue; null, or why not. */
	private String cancel(World.Fief fief, World.Building barracks, int index) {
		List<Batch> list = batches(fief, barracks);
		if (index < 0 || index >= list.size())
			return "没有该招募";
		list.remove(index);
		restart(fief, barracks);
		return null;
	}

	/** Shortens the batch under way, with gold to its end; null, or why not. */
	private String rush(StandInServer.Connection connection, World.Role role, World.Fief fief, World.Building barracks, boolean gold, String item) throws IOException {
		List<Batch> list = batches(fief, barracks);
		if (list.isEmpty())
			return "没有该招募";
		Batch batch = list.get(0);
		if (gold) {
			int cost = 3 * (int) ((Math.max(0, batch.end - System.currentTimeMillis()) / 1000 + 899) / 900);
			if (role.gold < cost)
				return "黄金不足";
			role.gold -= cost;
			connection.send(World.resourcesPush(role));
			batch.end = System.currentTimeMillis();
		} else {
			if (!RUSH.equals(item) || !world.desk(ItemDesk.class).use(connection, role, item))
				return "道具不足";
			batch.end -= 3600 * 1000L;
		}
		if (batch.end <= System.currentTimeMillis()) {
			list.remove(0);
			joined(connection, fief, batch);
		}
		restart(fief, barracks);
		return null;
	}

	/** The troops of a batch join the fief's idle troops, and its client is told (104). */
	private void joined(StandInServer.Connection connection, World.Fief fief, Batch batch) throws IOException {
		Integer had = fief.troops.get(batch.troop);
		fief.troops.put(batch.troop, (had == null ? 0 : had) + batch.count);
		if (connection != null) {
			Message m = new Message(104).i(fief.id);
			World.troops(m, fief);
			connection.send(m);
			connection.send(World.resourcesPush(world.role((String) connection.session))); // the population
		}
	}

	/**
	 * Times the barracks' queue from now on (the batch under way keeps its time) and lets the first
	 * batch end by itself.
	 */
	private void restart(final World.Fief fief, final World.Building barracks) {
		final List<Batch> list = batches(fief, barracks);
		long now = System.currentTimeMillis();
		for (int i = 0; i < list.size(); i++) {
			Batch batch = list.get(i);
			if (i > 0 || batch.start > now) {
				batch.start = now;
				batch.end = now + batch.count * batch.unit;
			}
			now = batch.end;
		}
		if (list.isEmpty())
			return;
		final Batch first = list.get(0);
		final long end = first.end;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (CityDesk.this) {
					if (list.isEmpty() || list.get(0) != first || first.end != end)
						return;
					list.remove(0);
					restart(fief, barracks);
					StandInServer.Connection connection = connections.get(owner(fief));
					try {
						joined(connection, fief, first);
						if (connection != null)
							connection.send(produced(fief, barracks));
					} catch (IOException e) {
						// the client went away; it reads the troops at its next login
					}
				}
			}
		}, Math.max(0, end - System.currentTimeMillis()));
	}

	/** The queue of a barracks (109, the client's IntPayloadReader). */
	private Message produced(World.Fief fief, World.Building barracks) {
		Message m = new Message(109).i(fief.id).present();
		queue(m, fief, barracks);
		return m;
	}

	/** A barracks' queue (the client's MetricListReader): barracks id, the batches (MetricReader). */
	private void queue(Message m, World.Fief fief, World.Building barracks) {
		List<Batch> list = batches(fief, barracks);
		m.i(barracks.id).b(false).array(list.size());
		for (Batch batch : list)
			m.present().l(batch.unit).i(batch.troop).l(batch.end).l(batch.start).i(0).l(0).i(batch.count);
	}

	/** The statuses of a role. */
	private Map<Integer, Long> statuses(World.Role role) {
		Map<Integer, Long> map = statuses.get(role.id);
		if (map == null)
			statuses.put(role.id, map = new HashMap<Integer, Long>());
		return map;
	}

	/** A status (the client's TimerDataReader): its end, its start, the status. */
	private static Message status(Message m, int status, long end) {
		return m.l(end).l(end - STATUS_TIME).i(status);
	}

	/** A market reply (the client's TimedStatsResponse): the header, then times and counts it does not show. */
	private static Message traded(int id, String error) {
		return new Message(id).header(error).l(0).l(0).i(0).l(0).l(0).i(0).i(0).i(0);
	}

	/** The cities of the role's nation (not its capitals) where it has no fief yet. */
	private List<World.City> destinations(World.Role role) {
		List<World.City> cities = new ArrayList<World.City>();
		for (World.City city : world.cities) {
			boolean held = false;
			for (World.Fief fief : role.fiefs)
				held |= fief.city == city.id;
			if (city.nation == role.nation && city.scale != 0 && !held)
				cities.add(city);
		}
		return cities;
	}

	/** The id of the role that holds the fief, or 0. */
	private int owner(World.Fief fief) {
		for (World.Role role : world.roles())
			if (role.fiefs.contains(fief))
				return role.id;
		return 0;
	}

	/** The fief of that id, if it is the role's. */
	private static World.Fief fief(World.Role role, int id) {
		for (World.Fief fief : role.fiefs)
			if (fief.id == id)
				return fief;
		return null;
	}

	/** The building of that id in the fief, or null. */
	private static World.Building building(World.Fief fief, int id) {
		if (fief != null)
			for (World.Building building : fief.buildings)
				if (building.id == id)
					return building;
		return null;
	}

	/** The constructions under way in the fief. */
	private static int queued(World.Fief fief) {
		int n = 0;
		for (World.Building building : fief.buildings)
			if (building.state != IDLE)
				n++;
		return n;
	}

	/** The level of the fief's town hall. */
	private static int hall(World.Fief fief) {
		for (World.Building building : fief.buildings)
			if (building.type == 1)
				return building.level;
		return 0;
	}

	/** A building's new state (93, the client's PurchaseResultReader). */
	static Message pushed(World.Fief fief, World.Building building) {
		Message m = new Message(93).present();
		World.building(m, building);
		return m.i(fief.id);
	}

	/** The role record pushed after it changes (102, the client's PositionPayloadReader). */
	static Message profile(World.Role role) {
		Message m = new Message(102).present();
		World.profile(m, role);
		return m;
	}

	/** The copper a building level costs. */
	static int copper(int level) {
		return 150 * level;
	}

	/** The grain a building level costs. */
	static int food(int level) {
		return 100 * level;
	}

	/** The time a building level takes to build, and to demolish, in seconds. */
	static int buildTime(int level) {
		return 4 * level;
	}

	/** The town hall level a building level needs (none for the hall). */
	static int required(int type, int level) {
		return type == 1 ? 0 : level - 1;
	}

	@Override
	public synchronized boolean writeArray(int index, World.Role role, Message m) {
		if (index == 21) {
			// the troop types (the client's CharacterRecordReader)
			m.array(TROOPS.length);
			for (int[] t : TROOPS) {
				m.present().i(t[2]).i(0).i(0).i(t[5]).i(0).s(null).s(null).i(t[12]).i(t[11]).i(t[9]).i(0).i(0).i(0);
				m.i(t[3]).i(t[8]).i(t[4]).i(t[0]).i(t[6]).s(null).i(t[7]).s(null).s(null).i(t[10]).i(0).i(t[1]).i(0).b(false).i(0);
			}
			return true;
		}
		if (index == 2) {
			// the role's statuses
			Map<Integer, Long> map = statuses(role);
			m.array(map.size());
			for (Map.Entry<Integer, Long> status : map.entrySet())
				status(m.present(), status.getKey(), status.getValue());
			return true;
		}
		if (index == 20) {
			// the role's techs
			m.array(15);
			for (int id = 1; id <= 15; id++)
				tech(m.present(), techs(role).get(id));
			return true;
		}
		if (index != 3)
			return false;
		// the buildings' levels (the client's AttributeSetReader): copper, grain, effect, build
		// time in seconds, the town hall level needed, 0, level, building type
		m.array(6 * BUILDING_LEVELS);
		for (int type = 1; type <= 6; type++)
			for (int level = 1; level <= BUILDING_LEVELS; level++)
				m.present().i(copper(level)).i(food(level)).i(100 * level).i(buildTime(level)).i(required(type, level)).i(0).i(level).i(type);
		return true;
	}

	@Override
	public synchronized boolean writeFiefArray(int index, World.Fief fief, Message m) {
		if (index == 5) {
			// the queues of the barracks
			List<World.Building> barracks = new ArrayList<World.Building>();
			for (World.Building building : fief.buildings)
				if (building.type == 5 || building.type == 6)
					barracks.add(building);
			m.array(barracks.size());
			for (World.Building building : barracks)
				queue(m.present(), fief, building);
			return true;
		}
		if (index != 0)
			return false;
		// the items working on the fief (the client's TimerDataReader): end, start, kind
		List<Map.Entry<Integer, Long>> items = new ArrayList<Map.Entry<Integer, Long>>(working(fief).entrySet());
		m.array(items.size());
		for (Map.Entry<Integer, Long> item : items)
			m.present().l(item.getValue()).l(item.getValue() - ITEM_TIME).i(item.getKey());
		return true;
	}
}
