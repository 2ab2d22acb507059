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
 * player has open, renames the lord, and builds, upgrades and demolishes the buildings of a fief
 * (a construction ends by itself when its time is up, or at once when it is sped up); it puts the
 * buildings' level table into the login snapshot and the items working on a fief into its fief.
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
	/** The items of the city (codes of ItemDesk): a build queue, a demolition, a speed-up by an hour. */
	static final String QUEUE = "jianzhuduilie", DEMOLISH = "chaihuiling", SPEEDUP = "jiasuling";

	/** The fief each role has open (role id to fief id). */
	private final Map<Integer, Integer> shown = new HashMap<Integer, Integer>();
	/** The connection of each role, for what ends while nobody asks. */
	private final Map<Integer, StandInServer.Connection> connections = new HashMap<Integer, StandInServer.Connection>();
	/** The items working on each fief (fief id to kind to the time it stops working). */
	private final Map<Integer, Map<Integer, Long>> working = new HashMap<Integer, Map<Integer, Long>>();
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
					: world.isNameTaken(name) ? "该角色名已存在" : null;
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
		case 0: { // use a build-queue item on a fief (fief id)
			World.Fief fief = fief(role, in.readInt());
			String error = fief == null ? "封地不存在" : null;
			ItemDesk items = world.desk(ItemDesk.class);
			if (error == null && !items.take(connection, role, QUEUE, 1))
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
			if (!world.desk(ItemDesk.class).take(connection, role, DEMOLISH, 1))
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
				if (!SPEEDUP.equals(item) || !world.desk(ItemDesk.class).take(connection, role, item, 1))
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
						if (connection != null)
							connection.send(pushed(fief, building));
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
