package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's server): chat and mail. A chat line goes to the
 * roles of its channel (world: everyone, nation: the sender's nation, legion: the sender's legion,
 * private: the named role and the sender) and is kept in each one's received lines; those online
 * get it pushed at once. Each role has a mailbox: player mails, system mails (a welcome on the
 * first login) and battle reports, newest first. Each role has its relations to other roles: a
 * friend, an enemy, a recent contact (a private line or a mail) or a blocked one; the profiles,
 * cities and fiefs of a named role are looked up here too.
 */
public class SocialDesk extends Desk {

	/** Chat channels as the client numbers them. */
	static final int WORLD = 1, NATION = 2, LEGION = 3, PRIVATE = 4;

	/** A chat line. */
	public static class Line {
		public final int channel;
		public final String from;
		public final String to;
		public final String text;

		Line(int channel, String from, String to, String text) {
			this.channel = channel;
			this.from = from;
			this.to = to;
			this.text = text;
		}
	}

	/** A mail's kinds, as the client tells them apart. */
	public static final int SYSTEM = 1, REPORT = 2, PLAYER = 3;
	/** Mails on a page of the list. */
	static final int PAGE = 10;

	/** A mail in a role's mailbox. */
	public static class Mail {
		public final String key;
		public final int kind;
		public final String from;
		public final String subject;
		public final String body;
		public final long time = System.currentTimeMillis();
		public boolean read;
		/** A battle report: the replay's key and the gains (copper, food, exp, war merit). */
		public String report;
		public int[] gains;

		Mail(String key, int kind, String from, String subject, String body) {
			this.key = key;
			this.kind = kind;
			this.from = from;
			this.subject = subject;
			this.body = body;
		}
	}

	/** Relations as the client numbers them. */
	public static final int FRIEND = 1, ENEMY = 2, CONTACT = 3, BLOCKED = 4;

	/** The connection of each role online, by role id. */
	private final Map<Integer, StandInServer.Connection> online = new HashMap<Integer, StandInServer.Connection>();
	/** The lines each role has received, by role id. */
	private final Map<Integer, List<Line>> received = new HashMap<Integer, List<Line>>();
	/** Each role's mailbox, newest first, by role id; a role has one from its first login. */
	private final Map<Integer, List<Mail>> mailboxes = new HashMap<Integer, List<Mail>>();
	private int lastMail;
	/** Each role's relations: the other role's id and the relation, in the order they were made. */
	private final Map<Integer, Map<Integer, Integer>> relations = new HashMap<Integer, Map<Integer, Integer>>();
	/** The roles that have had their welcome mail. */
	private final Set<Integer> greeted = new HashSet<Integer>();

	public SocialDesk(World world) {
		super(world);
	}

	/** The lines the role has received (to check a case). */
	public synchronized List<Line> received(World.Role role) {
		List<Line> lines = received.get(role.id);
		if (lines == null)
			received.put(role.id, lines = new ArrayList<Line>());
		return lines;
	}

	/** The role's mailbox, newest first (to set up or check a case). */
	public synchronized List<Mail> mailbox(World.Role role) {
		List<Mail> mails = mailboxes.get(role.id);
		if (mails == null)
			mailboxes.put(role.id, mails = new ArrayList<Mail>());
		return mails;
	}

	/** Puts a mail into the role's mailbox and tells the role its unread count. */
	public synchronized Mail mail(World.Role to, int kind, String from, String subject, String body) {
		Mail mail = new Mail("m" + ++lastMail, kind, from, subject, body);
		mailbox(to).add(0, mail);
		push(to, unread(to));
		return mail;
	}

	/** A battle report for the role, with its replay key and gains (copper, food, exp, war merit). */
	public synchronized Mail report(World.Role to, String subject, String body, String replay, int... gains) {
		Mail mail = mail(to, REPORT, null, subject, body);
		mail.report = replay;
		mail.gains = gains;
		return mail;
	}

	/** The role's relations: the other role's id and the relation (to set up or check a case). */
	public synchronized Map<Integer, Integer> relations(World.Role role) {
		Map<Integer, Integer> map = relations.get(role.id);
		if (map == null)
			relations.put(role.id, map = new LinkedHashMap<Integer, Integer>());
		return map;
	}

	/** Two roles that have written to each other are recent contacts, unless they have a relation. */
	private void contact(World.Role a, World.Role b) {
		if (!relations(a).containsKey(b.id))
			relations(a).put(b.id, CONTACT);
		if (!relations(b).containsKey(a.id))
			relations(b).put(a.id, CONTACT);
	}

	/** Sends a push to the role if it is online. */
	synchronized void push(World.Role role, Message m) {
		StandInServer.Connection connection = online.get(role.id);
		if (connection == null)
			return;
		try {
			connection.send(m);
		} catch (IOException e) {
			online.remove(role.id); // gone
		}
	}

	@Override
	public synchronized void loggedIn(StandInServer.Connection connection, World.Role role) throws IOException {
		online.put(role.id, connection);
		if (greeted.add(role.id))
			mail(role, SYSTEM, null, "欢迎", "欢迎来到游戏，" + role.name + "！有不懂的地方可以查看帮助。");
		else
			connection.send(unread(role));
	}

	@Override
	public synchronized boolean writeArray(int index, World.Role role, Message m) {
		if (index != 27) // equipment: the blocked roles, whose lines the client drops
			return false;
		relationList(m, role, BLOCKED);
		return true;
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		online.put(role.id, connection);
		switch (id) {
		case 110: { // a chat line (channel, text)
			int channel = in.readInt();
			String text = Message.readString(in);
			String error = text == null || text.isEmpty() ? "内容不能为空"
					: channel == LEGION && legionOf(role) == null ? "还没有加入军团"
					: channel != WORLD && channel != NATION && channel != LEGION ? "该频道不能发言" : null;
			connection.send(new Message(id).header(error));
			if (error == null) {
				for (World.Role to : world.roles())
					if (channel == WORLD || channel == NATION && to.nation == role.nation
							|| channel == LEGION && legionOf(role).equals(legionOf(to)))
						deliver(to, new Line(channel, role.name, null, text), false);
				quests().done(role, "chat");
			}
			return true;
		}
		case 111: { // a private line (to, text)
			String name = Message.readString(in);
			String text = Message.readString(in);
			World.Role to = name == null ? null : world.roleNamed(name);
			String error = text == null || text.isEmpty() ? "内容不能为空" : to == null ? "玩家不存在"
					: to == role ? "不能给自己发私聊" : null;
			connection.send(new Message(id).header(error));
			if (error == null) {
				Line line = new Line(PRIVATE, role.name, to.name, text);
				deliver(to, line, false);
				deliver(role, line, true);
				contact(role, to);
				quests().done(role, "chat");
			}
			return true;
		}
		case 154: // a page of a mail group (group, page)
		case 155: { // a page of a mail group's unread mails (group, page)
			int group = in.readInt();
			int page = in.readInt();
			connection.send(page(id, role, group, page, id == 155));
			return true;
		}
		case 156: { // a mail read (key)
			Mail mail = find(role, Message.readString(in));
			if (mail != null)
				mail.read = true;
			connection.send(new Message(id).header(mail == null ? "邮件不存在" : null));
			connection.send(unread(role));
			return true;
		}
		case 153: { // a mail deleted (key)
			Mail mail = find(role, Message.readString(in));
			mailbox(role).remove(mail);
			connection.send(new Message(id).header(mail == null ? "邮件不存在" : null));
			connection.send(unread(role));
			return true;
		}
		case 184: { // a mail group deleted, or only its read mails (group, only read)
			int group = in.readInt();
			boolean onlyRead = in.readBoolean();
			mailbox(role).removeIf(mail -> inGroup(mail, group) && (mail.read || !onlyRead));
			connection.send(new Message(id).ok());
			connection.send(unread(role));
			return true;
		}
		case 157: { // a mail sent (to, subject, body)
			String name = Message.readString(in);
			String subject = Message.readString(in);
			String body = Message.readString(in);
			World.Role to = name == null ? null : world.roleNamed(name);
			String error = to == null ? "玩家不存在" : to == role ? "不能给自己写信"
					: subject == null || subject.isEmpty() ? "主题不能为空" : body == null || body.isEmpty() ? "内容不能为空" : null;
			if (error == null) {
				mail(to, PLAYER, role.name, subject, body);
				contact(role, to);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 221: // the roles of a relation (relation)
			connection.send(relationList(new Message(id).ok(), role, in.readInt()));
			return true;
		case 222: { // a relation made (name, relation); answered with the friends
			String name = Message.readString(in);
			int relation = in.readInt();
			World.Role other = name == null ? null : world.roleNamed(name);
			Integer now = other == null ? null : relations(role).get(other.id);
			String error = other == null ? "玩家不存在" : other == role ? "不能对自己这样做"
					: now != null && now == relation ? (relation == BLOCKED ? "该玩家已在黑名单中" : "该玩家已经是你的好友") : null;
			if (error == null)
				relations(role).put(other.id, relation);
			connection.send(relationList(new Message(id).header(error), role, FRIEND));
			return true;
		}
		case 223: { // a relation ended (role id, relation); answered with the rest of that relation
			int other = in.readInt();
			int relation = in.readInt();
			Integer now = relations(role).get(other);
			String error = now == null || now != relation ? "没有这个关系" : null;
			if (error == null)
				relations(role).remove(other);
			connection.send(relationList(new Message(id).header(error), role, relation));
			return true;
		}
		case 267: { // a role's profile (name)
			World.Role other = world.roleNamed(Message.readString(in));
			Message m = new Message(id).header(other == null ? "玩家不存在" : null);
			if (other == null)
				m.b(false);
			else
				World.profile(m.present(), other);
			connection.send(m);
			return true;
		}
		case 212: { // the cities a role is lord of (name, page)
			World.Role other = world.roleNamed(Message.readString(in));
			int page = in.readInt();
			List<World.City> cities = other == null ? new ArrayList<World.City>() : world.citiesOf(other);
			int pages = Math.max(1, (cities.size() + PAGE - 1) / PAGE);
			page = Math.max(1, Math.min(page, pages));
			List<World.City> shown = cities.subList((page - 1) * PAGE, Math.min(cities.size(), page * PAGE));
			Message m = new Message(id).header(other == null ? "玩家不存在" : null).i(page).i(pages).array(shown.size());
			for (World.City city : shown)
				world.desk(MapDesk.class).city(m.present(), city);
			connection.send(m);
			return true;
		}
		case 211: { // a role's fiefs (name)
			World.Role other = world.roleNamed(Message.readString(in));
			Message m = new Message(id).header(other == null ? "玩家不存在" : null).array(other == null ? 0 : other.fiefs.size());
			if (other != null)
				for (World.Fief fief : other.fiefs)
					MapDesk.fiefRow(m.present(), fief, other);
			connection.send(m);
			return true;
		}
		default:
			return false;
		}
	}

	/**
	 * The roles of one of the role's relations (the client's RangeDecoder: portrait, nation, id,
	 * level, name, -).
	 */
	private Message relationList(Message m, World.Role role, int relation) {
		List<World.Role> others = new ArrayList<World.Role>();
		for (Map.Entry<Integer, Integer> entry : relations(role).entrySet())
			for (World.Role other : world.roles())
				if (other.id == entry.getKey() && entry.getValue() == relation)
					others.add(other);
		m.array(others.size());
		for (World.Role other : others)
			m.present().i(other.portrait).i(other.nation).i(other.id).i(other.level).s(other.name).s(null);
		return m;
	}

	/** The client's mail groups: 0 all, 1 battle reports, 2 player mails, 3 system mails. */
	private static boolean inGroup(Mail mail, int group) {
		return group == 0 || group == 1 && mail.kind == REPORT || group == 2 && mail.kind == PLAYER || group == 3 && mail.kind == SYSTEM;
	}

	private Mail find(World.Role role, String key) {
		for (Mail mail : mailbox(role))
			if (mail.key.equals(key))
				return mail;
		return null;
	}

	/** The role's unread mails (158, the client's LengthHolderReader). */
	private Message unread(World.Role role) {
		int n = 0;
		for (Mail mail : mailbox(role))
			if (!mail.read)
				n++;
		return new Message(158).i(n);
	}

	/**
	 * A page of a mail group (the client's ProgressResponse: page, time, mails in the group, pages,
	 * unread mails in the group, the page's mails).
	 */
	private Message page(int id, World.Role role, int group, int page, boolean onlyUnread) {
		List<Mail> mails = new ArrayList<Mail>();
		int unread = 0;
		for (Mail mail : mailbox(role))
			if (inGroup(mail, group)) {
				if (!mail.read)
					unread++;
				if (!onlyUnread || !mail.read)
					mails.add(mail);
			}
		int pages = Math.max(1, (mails.size() + PAGE - 1) / PAGE);
		page = Math.max(1, Math.min(page, pages));
		List<Mail> shown = mails.subList((page - 1) * PAGE, Math.min(mails.size(), page * PAGE));
		int total = 0;
		for (Mail mail : mailbox(role))
			if (inGroup(mail, group))
				total++;
		Message m = new Message(id).ok().i(page).l(System.currentTimeMillis()).i(total).i(pages).i(unread).array(shown.size());
		for (Mail mail : shown)
			match(m.present(), mail);
		return m;
	}

	/** A mail (the client's GuildDecoder). */
	private static void match(Message m, Mail mail) {
		m.s(mail.report);
		if (mail.gains == null) {
			m.b(false);
		} else { // the gains (the client's CharacterReader): -, copper, exp, food, war merit, no items
			m.present().i(0).i(mail.gains[0]).i(mail.gains[2]).i(mail.gains[1]).i(mail.gains[3]).array(0).array(0);
		}
		m.s(mail.body).b(false).s(mail.key).i(mail.kind).s(mail.from).i(0).l(mail.time).i(0).s(mail.subject).b(mail.read);
	}

	/** Keeps a line for the role and pushes it if the role is online (112, the client's ItemDataReader). */
	private void deliver(World.Role to, Line line, boolean own) {
		received(to).add(line);
		World.Role from = world.roleNamed(line.from);
		boolean leader = line.channel == LEGION && from != null && from.legionPosition == LegionDesk.LEADER;
		push(to, new Message(112).i(line.channel).s(line.from).s(line.text).s(line.to).b(false).b(own).s(null).i(0).s(null).b(leader)
				.i(0).s(null));
	}

	/** The legion the role is in, or null. */
	private static String legionOf(World.Role role) {
		return role.legion.isEmpty() ? null : role.legion;
	}

	private QuestDesk quests() {
		return world.desk(QuestDesk.class);
	}
}
