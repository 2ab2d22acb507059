package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's server): the quests. Main quests are done in
 * turn, each when a building of the first fief reaches a level; daily quests when the role has
 * done a thing today (other desks count it here). A quest done is claimed once, for its reward.
 * The story dialogs a role has not heard yet go with the login snapshot, keyed by the screen they
 * open on; a claimed main quest may tell a chapter at once.
 */
public class QuestDesk extends Desk {

	/**
	 * Main quests: id, name, goal, description, reward ("name_amount" joined by 、), the building
	 * type that must reach level 2, the guide steps and the guide's text.
	 */
	static final String[][] MAIN = {
			{ "1", "升级官府", "将官府升到2级", "官府是封地的中心，升级官府可以提高其他建筑的等级上限。", "铜钱_500、粮食_500、经验_100", "1",
					"ViewGuideJudge_com.lorlevo.building.view.FieldView^BuildingGuideLocation_1%1%0^ArrowsGuideBrush", "点击官府升级" },
			{ "2", "升级民居", "将民居升到2级", "民居可以提供人口，升级民居可以容纳更多人口。", "铜钱_800、黄金_10、经验_200", "2",
					"ViewGuideJudge_com.lorlevo.building.view.FieldView^BuildingGuideLocation_2%1%0^ArrowsGuideBrush", "点击民居升级" },
			{ "3", "升级农田", "将农田升到2级", "农田出产粮食，升级农田可以提高粮食产量。", "粮食_1000、经验_300", "3",
					"ViewGuideJudge_com.lorlevo.building.view.FieldView^BuildingGuideLocation_3%1%0^ArrowsGuideBrush", "点击农田升级" } };

	/** The thing every role has done today by logging in. */
	static final String LOGIN = "login";

	/** Daily quests: id, name, goal, description, reward, the thing to have done today. */
	static final String[][] DAILY = {
			{ "101", "每日登录", "今天登录游戏", "每天登录游戏即可领取奖励。", "铜钱_200", LOGIN },
			{ "102", "聊天发言", "在聊天中发言一次", "在聊天的任意频道说一句话。", "粮食_300", "chat" },
			{ "103", "国家捐献", "为国家捐献一次", "在国家资源中捐献铜钱或粮食。", "铜钱_300、粮食_300", "donate" } };

	/**
	 * The story dialogs: the screen (class name) they open on, then each step's dialog id and
	 * text.
	 */
	static final String[][] STORIES = { { "com.lorlevo.quest.view.DailyQuestView", "1", "主公，日常任务每天都可以完成一次。", "2",
			"完成后点击完成按钮即可领取奖励，明天还可以再做。" } };

	/** The chapter a claimed main quest tells at once: quest id, then dialog id and text. */
	static final String[][] CHAPTERS = { { "1", "1", "主公，官府已经焕然一新。", "3", "接下来请升级民居，让更多百姓安居乐业。" } };

	/** The main quests each role has claimed, by role id. */
	private final Map<Integer, Set<String>> claimedMain = new HashMap<Integer, Set<String>>();
	/** The daily quests each role has claimed today. */
	private final Map<Integer, Set<String>> claimedDaily = new HashMap<Integer, Set<String>>();
	/** What each role has done today (see DAILY). */
	private final Map<Integer, Set<String>> doneToday = new HashMap<Integer, Set<String>>();
	/** The stories each role has heard. */
	private final Map<Integer, Set<String>> heard = new HashMap<Integer, Set<String>>();

	public QuestDesk(World world) {
		super(world);
	}

	private static Set<String> of(Map<Integer, Set<String>> map, World.Role role) {
		Set<String> set = map.get(role.id);
		if (set == null)
			map.put(role.id, set = new HashSet<String>());
		return set;
	}

	/** Another desk tells that the role has done a thing a daily quest asks for. */
	public synchronized void done(World.Role role, String thing) {
		of(doneToday, role).add(thing);
	}

	public synchronized boolean isClaimed(World.Role role, String questId) {
		return of(claimedMain, role).contains(questId) || of(claimedDaily, role).contains(questId);
	}

	public synchronized boolean hasHeard(World.Role role, String screen) {
		return of(heard, role).contains(screen);
	}

	/** Whether the main quest's building of the first fief has reached level 2. */
	private static boolean isDone(World.Role role, String[] quest) {
		for (World.Building building : role.fiefs.get(0).buildings)
			if (building.type == Integer.parseInt(quest[5]) && building.level >= 2)
				return true;
		return false;
	}

	/** The main quest the role is on (the first not claimed), or null when all are claimed. */
	private String[] current(World.Role role) {
		for (String[] quest : MAIN)
			if (!of(claimedMain, role).contains(quest[0]))
				return quest;
		return null;
	}

	@Override
	public synchronized void loggedIn(StandInServer.Connection connection, World.Role role) throws IOException {
		done(role, LOGIN);
		connection.send(currentQuest(role));
	}

	@Override
	public synchronized boolean writeArray(int index, World.Role role, Message m) {
		if (index != 28) // groups: the stories not heard yet
			return false;
		int n = 0;
		for (String[] story : STORIES)
			if (!of(heard, role).contains(story[0]))
				n++;
		m.array(n);
		for (String[] story : STORIES)
			if (!of(heard, role).contains(story[0]))
				story(m.present(), story);
		return true;
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		switch (id) {
		case 118: // the main quests
			connection.send(mainList(id, null, role));
			connection.send(currentQuest(role));
			return true;
		case 117: // the daily quests
			connection.send(dailyList(id, null, role));
			return true;
		case 116: { // claim a main quest (id)
			String questId = String.valueOf(in.readInt());
			String error = null;
			String[] quest = null;
			for (String[] q : MAIN)
				if (q[0].equals(questId))
					quest = q;
			if (quest == null || quest != current(role))
				error = "任务不存在";
			else if (!isDone(role, quest))
				error = "任务还没有完成";
			if (error == null) {
				of(claimedMain, role).add(questId);
				reward(role, quest[4]);
				connection.send(World.resourcesPush(role));
				connection.send(World.profilePush(role));
				for (String[] chapter : CHAPTERS)
					if (chapter[0].equals(questId))
						connection.send(story(new Message(293).present(), chapter));
				connection.send(currentQuest(role));
			}
			connection.send(mainList(id, error, role));
			return true;
		}
		case 115: { // claim a daily quest (id)
			String questId = String.valueOf(in.readInt());
			String error = null;
			String[] quest = null;
			for (String[] q : DAILY)
				if (q[0].equals(questId))
					quest = q;
			if (quest == null || of(claimedDaily, role).contains(questId))
				error = "任务不存在";
			else if (!of(doneToday, role).contains(quest[5]))
				error = "任务还没有完成";
			if (error == null) {
				of(claimedDaily, role).add(questId);
				reward(role, quest[4]);
				connection.send(World.resourcesPush(role));
			}
			connection.send(dailyList(id, error, role));
			return true;
		}
		case 289: // a story told to its end (the screen it opened on)
			of(heard, role).add(Message.readString(in));
			connection.send(new Message(id).ok());
			return true;
		default:
			return false;
		}
	}

	/** Adds a reward ("铜钱_500、粮食_500") to the role's resources and exp. */
	private static void reward(World.Role role, String reward) {
		for (String item : reward.split("、")) {
			String[] part = item.split("_");
			int amount = Integer.parseInt(part[1]);
			if (part[0].equals("铜钱"))
				role.copper += amount;
			else if (part[0].equals("粮食"))
				role.food += amount;
			else if (part[0].equals("黄金"))
				role.gold += amount;
			else if (part[0].equals("白银"))
				role.silver += amount;
			else if (part[0].equals("经验"))
				World.gain(role, amount);
		}
	}

	/** The main quests not claimed yet (the client's PromotionsResponse). */
	private Message mainList(int id, String error, World.Role role) {
		Message m = new Message(id).header(error);
		int n = 0;
		for (String[] quest : MAIN)
			if (!of(claimedMain, role).contains(quest[0]))
				n++;
		m.array(n);
		for (String[] quest : MAIN)
			if (!of(claimedMain, role).contains(quest[0]))
				mainQuest(m.present(), role, quest);
		return m;
	}

	/** The daily quests not claimed today (the client's BannersResponse). */
	private Message dailyList(int id, String error, World.Role role) {
		Message m = new Message(id).header(error);
		int n = 0;
		for (String[] quest : DAILY)
			if (!of(claimedDaily, role).contains(quest[0]))
				n++;
		m.array(n);
		for (String[] quest : DAILY)
			if (!of(claimedDaily, role).contains(quest[0])) // the client's ChatMessageReader
				m.present().s(quest[4]).s(null).s(quest[3]).i(Integer.parseInt(quest[0])).s(quest[1]).s(quest[2])
						.b(of(doneToday, role).contains(quest[5]));
		return m;
	}

	/** The role's current main quest with its guide (144, the client's IntOptionalPayloadReader). */
	private Message currentQuest(World.Role role) {
		String[] quest = current(role);
		Message m = new Message(144).i(of(claimedMain, role).size());
		if (quest == null)
			return m.b(false);
		return mainQuest(m.present(), role, quest);
	}

	/** A main quest (the client's ChatDecoder). */
	private static Message mainQuest(Message m, World.Role role, String[] quest) {
		m.s(quest[4]).i(0).s(quest[7]).s(quest[3]).i(Integer.parseInt(quest[0])).s(quest[1]).s(quest[6]).s(quest[2]);
		return m.b(isDone(role, quest)).b(false);
	}

	/** A story: its name, then its steps (the client's ArrayRecordReader2, NameListReader). */
	private static Message story(Message m, String[] story) {
		m.s(story[0]).array((story.length - 1) / 2);
		for (int i = 1; i < story.length; i += 2)
			m.present().s(story[i + 1]).s(story[i]);
		return m;
	}
}
