package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's server): the nations' affairs. Each nation of
 * World.NATIONS has a treasury its roles donate copper, food and gold to (donations give prestige),
 * an announcement, allies and the alliances other nations have asked for. A role rises one office
 * after another as its war merit and prestige reach them, takes the office's salary once a day,
 * and may change nation for gold while in no legion. Each role has a nation quest a day after
 * another, done by one of these affairs once it is given; it is claimed for its reward, or
 * replaced while it is not done. A nation's news are the cities it took and lost.
 */
public class NationDesk extends Desk {

	/** Gold to change nation. */
	static final int CHANGE_GOLD = 50;
	/** What a nation takes in donations, of copper and of food. */
	static final int ALLOWANCE = 1000000;
	/** The offices: stage, name, war merit and prestige needed, copper and food salary. */
	static final Object[][] OFFICES = { { "一阶", "亭长", 0, 0, 100, 100 }, { "二阶", "县尉", 100, 50, 300, 300 },
			{ "三阶", "校尉", 500, 300, 800, 800 }, { "四阶", "太守", 2000, 1000, 2000, 2000 }, { "五阶", "将军", 10000, 5000, 5000, 5000 } };

	/**
	 * Nation quests, in turn: goal, description, reward ("name_amount" joined by 、), difficulty (1
	 * to 5), the affair that does it.
	 */
	static final String[][] QUESTS = { { "晋升一次官职", "军功和声望足够时，到官职中晋升一次。", "铜钱_1000、粮食_1000", "4", "office" },
			{ "为国家捐献一次", "国库需要铜钱和粮食，到国库中捐献一次。", "铜钱_500、粮食_500", "2", "donate" },
			{ "领取一次俸禄", "身居官职者每天可以到官职中领取俸禄。", "铜钱_300", "1", "salary" } };
	/** The item that replaces a nation quest once the day's replaces are used (ItemDesk). */
	static final String QUEST_ITEM = "guojiarenwuling";
	/** Nation quests a role claims a day, and replaces a day. */
	static final int QUESTS_A_DAY = 5, REPLACES = 3;
	/** News on a page. */
	static final int NEWS_PAGE = 10;

	/** A role's nation quest of a day. */
	public static class Quest {
		public long day = today();
		/** The place in QUESTS, and whether its affair is done since it was given. */
		public int index;
		public boolean done;
		public int claimed;
		public int replaces = REPLACES;
	}

	/** A nation's state. */
	public static class Nation {
		public final int id;
		public String announce = "";
		public long copper;
		public long food;
		/** Allied nations, and the nations that asked for an alliance. */
		public final Set<Integer> allies = new HashSet<Integer>();
		public final Set<Integer> requests = new HashSet<Integer>();
		/**
		 * Its news, newest first: the time, the city, the nation that took it, by whom, the battle's
		 * report key, 1 taken by this nation or 2 lost by it.
		 */
		public final List<Object[]> events = new ArrayList<Object[]>();

		Nation(int id) {
			this.id = id;
		}
	}

	private final Map<Integer, Nation> nations = new HashMap<Integer, Nation>();
	/** The day (days since 1970) each role last took its salary. */
	private final Map<Integer, Long> paid = new HashMap<Integer, Long>();
	/** Each role's nation quest. */
	private final Map<Integer, Quest> quests = new HashMap<Integer, Quest>();

	public NationDesk(World world) {
		super(world);
		for (String[] nation : World.NATIONS)
			nations.put(Integer.parseInt(nation[0]), new Nation(Integer.parseInt(nation[0])));
	}

	public synchronized Nation nation(int id) {
		return nations.get(id);
	}

	/** The place in OFFICES of the office the role holds, -1 for none. */
	static int office(World.Role role) {
		for (int i = 0; i < OFFICES.length; i++)
			if (OFFICES[i][1].equals(role.office))
				return i;
		return -1;
	}

	/** Whether the role's war merit and prestige reach an office. */
	static boolean reaches(World.Role role, Object[] office) {
		return role.merit >= (Integer) office[2] && role.prestige >= (Integer) office[3];
	}

	private static long today() {
		return System.currentTimeMillis() / 86400000L;
	}

	/** The role's nation quest of today. */
	public synchronized Quest quest(World.Role role) {
		Quest quest = quests.get(role.id);
		if (quest == null || quest.day != today())
			quests.put(role.id, quest = new Quest());
		return quest;
	}

	@Override
	public synchronized void loggedIn(StandInServer.Connection connection, World.Role role) throws IOException {
		connection.send(questPush(role));
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		Nation own = nations.get(role.nation);
		switch (id) {
		case 71: // the own nation
			connection.send(single(id, null, own));
			return true;
		case 241: { // a new announcement (text)
			String text = Message.readString(in);
			String error = text == null || text.isEmpty() ? "公告内容不能为空" : null;
			if (error == null)
				own.announce = text;
			connection.send(single(id, error, own));
			return true;
		}
		case 66: { // a donation (copper, food)
			long copper = in.readLong();
			long food = in.readLong();
			String error = copper < 0 || food < 0 || copper + food == 0 ? "捐献数量不对" : copper > role.copper ? "铜钱不足" : food > role.food ? "粮食不足"
					: own.copper + copper > ALLOWANCE || own.food + food > ALLOWANCE ? "国库已满" : null;
			if (error == null) {
				role.copper -= copper;
				role.food -= food;
				own.copper += copper;
				own.food += food;
				// as the client reckons it: ten for every sixty copper, one for every sixty food
				role.prestige += Math.round(copper / 60.0) * 10 + Math.round(food / 60.0);
				donated(connection, role);
			}
			connection.send(single(id, error, own));
			return true;
		}
		case 67: { // a donation of gold, turned into copper for the treasury (gold)
			int gold = in.readInt();
			long rate = 100 + role.level; // copper a gold brings, as the client reckons it
			String error = gold <= 0 ? "捐献数量不对" : gold > role.gold ? "黄金不足" : own.copper + gold * rate > ALLOWANCE ? "国库已满" : null;
			if (error == null) {
				role.gold -= gold;
				own.copper += gold * rate;
				role.prestige += gold * rate / 1000;
				donated(connection, role);
			}
			connection.send(single(id, error, own));
			return true;
		}
		case 310: { // what changing nation costs, and the nations to go to
			Message m = new Message(id).ok().i(CHANGE_GOLD).b(true).s(null).array(0).array(nations.size() - 1);
			for (Nation nation : nations.values())
				if (nation != own)
					nation(m.present(), nation);
			connection.send(m);
			return true;
		}
		case 309: { // change nation (nation)
			int to = in.readInt();
			String error = !nations.containsKey(to) ? "国家不存在" : to == role.nation ? "已经是该国的成员" : !role.legion.isEmpty() ? "换国前必须退出军团"
					: role.gold < CHANGE_GOLD ? "黄金不足" : null;
			if (error == null) {
				role.gold -= CHANGE_GOLD;
				role.nation = to;
				connection.send(World.resourcesPush(role));
				connection.send(World.profilePush(role));
			}
			Message m = new Message(id).header(error).i(CHANGE_GOLD).b(error == null).s(null).array(0).array(0);
			connection.send(m);
			return true;
		}
		case 232: // the offices
			connection.send(offices(id, null, role, null));
			return true;
		case 233: { // rise to the next office, when the war merit and prestige reach it
			int next = office(role) + 1;
			String error = next >= OFFICES.length ? "已经是最高官职" : !reaches(role, OFFICES[next]) ? "军功或声望不足" : null;
			if (error == null) {
				role.office = (String) OFFICES[next][1];
				connection.send(World.profilePush(role));
				did(connection, role, "office");
			}
			connection.send(offices(id, error, role, null));
			return true;
		}
		case 231: { // the office's salary of today
			Object[] office = role.office == null ? null : OFFICES[office(role)];
			Long day = paid.get(role.id);
			String error = role.office == null ? "还没有官职" : day != null && day == today() ? "今天已领取俸禄" : null;
			if (error == null) {
				paid.put(role.id, today());
				role.copper += (Integer) office[4];
				role.food += (Integer) office[5];
				connection.send(World.resourcesPush(role));
				did(connection, role, "salary");
			}
			connection.send(offices(id, error, role, error == null ? office : null));
			return true;
		}
		case 218: { // a page of the nation's news (page), newest first
			int page = Math.max(1, in.readInt());
			List<Object[]> shown = own.events.subList(Math.min(own.events.size(), (page - 1) * NEWS_PAGE), Math.min(own.events.size(), page * NEWS_PAGE));
			Message m = new Message(id).ok().i(page).i(Math.max(1, (own.events.size() + NEWS_PAGE - 1) / NEWS_PAGE)).array(shown.size());
			for (Object[] e : shown) // the client's Envelope: its Ticket (city, nation, name, report, time, kind), no battle, the time
				m.present().present().i((Integer) e[1]).i((Integer) e[2]).s((String) e[3]).s((String) e[4]).l((Long) e[0]).i((Integer) e[5]).b(false).l((Long) e[0]);
			connection.send(m);
			return true;
		}
		case 68: // the allies
			connection.send(records(id, null, own.allies));
			return true;
		case 70: { // the nations to ask for an alliance
			Set<Integer> others = new HashSet<Integer>(nations.keySet());
			others.remove(own.id);
			others.removeAll(own.allies);
			connection.send(records(id, null, others));
			return true;
		}
		case 72: // the alliances asked of the own nation
			connection.send(records(id, null, own.requests));
			return true;
		case 64: { // ask a nation for an alliance (nation)
			Nation other = nations.get(in.readInt());
			String error = other == null || other == own ? "国家不存在" : own.allies.contains(other.id) ? "已经是盟国"
					: other.requests.contains(own.id) ? "已经申请过结盟" : null;
			if (error == null)
				other.requests.add(own.id);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 74: { // agree to an alliance asked for (nation)
			int other = in.readInt();
			String error = !own.requests.contains(other) ? "没有该国的结盟申请" : null;
			if (error == null) {
				own.requests.remove(other);
				own.allies.add(other);
				nations.get(other).allies.add(own.id);
			}
			connection.send(records(id, error, own.requests));
			return true;
		}
		case 75: { // end an alliance (nation)
			int other = in.readInt();
			String error = !own.allies.contains(other) ? "不是盟国" : null;
			if (error == null) {
				own.allies.remove(other);
				nations.get(other).allies.remove(own.id);
			}
			connection.send(records(id, error, own.allies));
			return true;
		}
		case 244: { // claim the nation quest
			Quest quest = quest(role);
			String error = quest.claimed >= QUESTS_A_DAY ? "今天的国家任务已经完成" : !quest.done ? "任务还没有完成" : null;
			if (error == null) {
				for (String item : QUESTS[quest.index][2].split("、")) {
					String[] part = item.split("_");
					if (part[0].equals("铜钱"))
						role.copper += Integer.parseInt(part[1]);
					else
						role.food += Integer.parseInt(part[1]);
				}
				quest.claimed++;
				if (quest.claimed < QUESTS_A_DAY) { // the next quest; the last stays, claimed
					quest.index = (quest.index + 1) % QUESTS.length;
					quest.done = false;
				}
				connection.send(World.resourcesPush(role));
				connection.send(questPush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 245: { // replace the nation quest by the next one
			Quest quest = quest(role);
			String error = quest.claimed >= QUESTS_A_DAY ? "今天的国家任务已经完成" : quest.done ? "任务已完成，不能更换"
					: quest.replaces <= 0 && !world.desk(ItemDesk.class).take(connection, role, QUEST_ITEM, 1) ? "今天的更换次数已用完" : null;
			if (error == null) {
				if (quest.replaces > 0) // else the item of the nation quest was taken
					quest.replaces--;
				quest.index = (quest.index + 1) % QUESTS.length;
				connection.send(questPush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		default:
			return false;
		}
	}

	/** A lord has taken a city in a battle: news of his nation, and of the nation that held it. */
	public synchronized void taken(World.City city, World.Role by, String report) {
		for (Nation nation : nations.values())
			if (nation.id == by.nation || nation.id == city.nation)
				nation.events.add(0, new Object[] { System.currentTimeMillis(), city.id, by.nation, by.name, report, nation.id == by.nation ? 1 : 2 });
	}

	/** After a donation: the role's resources and prestige, and the daily quest it counts for. */
	private void donated(StandInServer.Connection connection, World.Role role) throws IOException {
		connection.send(World.resourcesPush(role));
		connection.send(World.profilePush(role));
		world.desk(QuestDesk.class).done(role, "donate");
		did(connection, role, "donate");
	}

	/** The role has done an affair: its nation quest, when it asks for that one, is done. */
	private void did(StandInServer.Connection connection, World.Role role, String affair) throws IOException {
		Quest quest = quest(role);
		if (!quest.done && quest.claimed < QUESTS_A_DAY && QUESTS[quest.index][4].equals(affair)) {
			quest.done = true;
			connection.send(questPush(role));
		}
	}

	/**
	 * The role's nation quest (246, the client's Friend): reward, seconds left today, -, replaces
	 * left, -, quests a day, description, goal, difficulty, quests claimed, taken, done.
	 */
	private Message questPush(World.Role role) {
		Quest quest = quest(role);
		String[] q = QUESTS[quest.index];
		int left = (int) ((today() + 1) * 86400L - System.currentTimeMillis() / 1000L);
		Message m = new Message(246).present().s(q[2]).i(left).i(0).i(quest.replaces).i(0).i(QUESTS_A_DAY).s(q[1]).s(q[0]);
		return m.i(Integer.parseInt(q[3])).i(quest.claimed).b(true).b(quest.done);
	}

	/** A nation's record (the client's SingleRecordResponse), or the refusal with it. */
	private Message single(int id, String error, Nation nation) {
		return nation(new Message(id).header(error).present(), nation);
	}

	/** Nations' records (the client's RecordsResponse and RecordListResponse2). */
	private Message records(int id, String error, Set<Integer> ids) {
		Message m = new Message(id).header(error).array(ids.size());
		for (int n : ids)
			nation(m.present(), nations.get(n));
		return m;
	}

	/**
	 * A nation (the client's NoticeReader): announcement, -, treasury copper, cities, rank, copper
	 * and food it still takes, -, full name, treasury food, -, king, city cap, label, id, -,
	 * members, development, -, -, number of nations, -.
	 */
	private Message nation(Message m, Nation nation) {
		String[] names = World.NATIONS[nation.id - 1];
		int cities = 0, members = 0;
		for (World.City city : world.cities)
			if (city.nation == nation.id)
				cities++;
		for (World.Role r : world.roles())
			if (r.nation == nation.id)
				members++;
		int rank = 1;
		for (Nation other : nations.values())
			if (other.copper + other.food > nation.copper + nation.food || other.copper + other.food == nation.copper + nation.food && other.id < nation.id)
				rank++;
		m.s(nation.announce).i(0).l(nation.copper).i(cities).i(rank).l(ALLOWANCE - nation.copper).l(ALLOWANCE - nation.food);
		m.s(null).s(names[2]).l(nation.food).s(null).s(null).i(30).s(names[1]).i(nation.id).i(0).i(members);
		m.f((nation.copper + nation.food) / 1000f).i(0).i(0).i(nations.size()).i(0);
		return m;
	}

	/**
	 * The offices reply (the client's DetailedOfferResponse): the role's prestige and war merit, its
	 * office (or the one just paid), the chancellor and the governor (the nation's first by prestige
	 * and by war merit), the next choosing of offices, whether today's salary is taken, the prestige
	 * ranking, the offices, the war merit ranking.
	 */
	private Message offices(int id, String error, World.Role role, Object[] paidOffice) {
		List<World.Role> members = new ArrayList<World.Role>();
		for (World.Role r : world.roles())
			if (r.nation == role.nation)
				members.add(r);
		List<World.Role> byPrestige = new ArrayList<World.Role>(members);
		byPrestige.sort((a, b) -> b.prestige - a.prestige);
		List<World.Role> byMerit = new ArrayList<World.Role>(members);
		byMerit.sort((a, b) -> b.merit - a.merit);
		Message m = new Message(id).header(error).i(role.prestige).i(role.merit).present();
		Object[] held = paidOffice != null ? paidOffice : role.office == null ? new Object[] { "", "", 0, 0, 0, 0 } : OFFICES[office(role)];
		office(m, held);
		m.s(byPrestige.get(0).prestige > 0 ? byPrestige.get(0).name : null).s(byMerit.get(0).merit > 0 ? byMerit.get(0).name : null);
		Long day = paid.get(role.id);
		m.l(System.currentTimeMillis() + 3600000L).b(day != null && day == today());
		m.array(byPrestige.size());
		for (World.Role r : byPrestige) // the client's ItemRecordReader: prestige, name, level
			m.present().i(r.prestige).s(r.name).i(r.level);
		m.array(OFFICES.length - office(role) - 1); // the offices above the one held, the next first
		for (int i = office(role) + 1; i < OFFICES.length; i++)
			office(m.present(), OFFICES[i]);
		m.array(byMerit.size());
		int place = 0;
		for (World.Role r : byMerit) // the client's PlayerRecordReader: name, war merit, rank
			m.present().s(r.name).i(r.merit).i(++place);
		return m;
	}

	/** An office (the client's OptionalStringRecordReader). */
	private static void office(Message m, Object[] office) {
		m.s(null).s((String) office[0]).s((String) office[1]).i((Integer) office[2]).i((Integer) office[3]).i((Integer) office[4]).i((Integer) office[5]).i(0);
	}
}
