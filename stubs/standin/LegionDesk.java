package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (not the game's server): the legions. A legion belongs to a
 * nation; its leader (position 7) made it, its vice leaders (6) and leader approve the roles that
 * apply, and the leader appoints positions, sends members away, hands over the lead, writes the
 * announcement and pays to make room for more members. The role's own legion name and position
 * stand in World.Role, as its profile carries them.
 */
public class LegionDesk extends Desk {

	public static final int MEMBER = 1, VICE = 6, LEADER = 7;
	/** Gold to found a legion, copper to make room for ten more members. */
	static final int FOUND_GOLD = 300000, ROOM_COPPER = 300000;
	/** Legions on a page of the list; members and events on a page. */
	static final int PAGE = 5, MEMBER_PAGE = 8, EVENT_PAGE = 10;
	/** The positions a leader appoints, and how many may hold each (position, most). */
	static final int[][] POSITIONS = { { VICE, 2 }, { 5, 3 }, { 4, 5 }, { 3, 8 }, { 2, 10 } };

	/** The positions' names, as the client's texts have them. */
	static final String[] NAMES = { "", "成员", "精英", "校尉", "都尉", "将军", "副团长", "军团长" };

	/** A legion. */
	public static class Legion {
		public int id;
		public String name;
		public int nation;
		public String announce = "";
		public int room = 20;
		public long merit;
		/** The members (role ids) in the order they joined, and the roles that applied. */
		public final List<Integer> members = new ArrayList<Integer>();
		public final List<Integer> applicants = new ArrayList<Integer>();
		/** What happened, newest first: the text and its time. */
		public final List<Object[]> events = new ArrayList<Object[]>();
	}

	private final List<Legion> legions = new ArrayList<Legion>();
	private int lastLegion;

	/** Copper a leader pays to put the legion into the next legion battle, and how many legions it takes. */
	static final int BATTLE_COPPER = 3000, BATTLE_LEGIONS = 16;
	/** The legions put into the next legion battle, in the order they applied (two a group). */
	public final List<Legion> battle = new ArrayList<Legion>();
	/** When the next legion battle begins; until then legions apply and none is fought. */
	public long battleStarts = System.currentTimeMillis() + 86400000L;

	public LegionDesk(World world) {
		super(world);
	}

	/** Every legion, in the order they were founded (to set up or check a case). */
	public synchronized List<Legion> legions() {
		return legions;
	}

	/** The legion the role is in, or null. */
	public synchronized Legion legionOf(World.Role role) {
		for (Legion legion : legions)
			if (legion.members.contains(role.id))
				return legion;
		return null;
	}

	public synchronized Legion named(String name) {
		for (Legion legion : legions)
			if (legion.name.equals(name))
				return legion;
		return null;
	}

	/** Founds a legion led by the role. */
	public synchronized Legion found(World.Role leader, String name) {
		Legion legion = new Legion();
		legion.id = ++lastLegion;
		legion.name = name;
		legion.nation = leader.nation;
		legions.add(legion);
		join(legion, leader, LEADER);
		return legion;
	}

	/** Takes the role into the legion at a position. */
	public synchronized void join(Legion legion, World.Role role, int position) {
		legion.applicants.remove((Integer) role.id);
		legion.members.add(role.id);
		role.legion = legion.name;
		role.legionPosition = position;
		event(legion, role.name + "加入了军团");
	}

	private void leave(Legion legion, World.Role role) {
		legion.members.remove((Integer) role.id);
		role.legion = "";
		role.legionPosition = 0;
	}

	private static void event(Legion legion, String text) {
		legion.events.add(0, new Object[] { text, System.currentTimeMillis() });
	}

	private World.Role role(int id) {
		for (World.Role role : world.roles())
			if (role.id == id)
				return role;
		return null;
	}

	private World.Role leaderOf(Legion legion) {
		for (int id : legion.members)
			if (role(id).legionPosition == LEADER)
				return role(id);
		return null;
	}

	/** A legion may take a new name once while it carries a server's mark ("name_2"). */
	private static boolean mayRename(Legion legion) {
		return legion.name.indexOf('_') != -1;
	}

	private int holders(Legion legion, int position) {
		int n = 0;
		for (int id : legion.members)
			if (role(id).legionPosition == position)
				n++;
		return n;
	}

	/** Pushes a member's changed profile (legion name, position) to it. */
	private void tell(World.Role role) {
		world.desk(SocialDesk.class).push(role, World.profilePush(role));
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		Legion own = legionOf(role);
		switch (id) {
		case 54: { // a page of the nation's legions (of the own nation, name part, page)
			boolean ownNation = in.readBoolean();
			String part = Message.readString(in);
			int page = in.readInt();
			List<Legion> found = new ArrayList<Legion>();
			for (Legion legion : legions)
				if ((!ownNation || legion.nation == role.nation) && (part == null || legion.name.contains(part)))
					found.add(legion);
			int pages = Math.max(1, (found.size() + PAGE - 1) / PAGE);
			page = Math.max(1, Math.min(page, pages));
			List<Legion> shown = found.subList((page - 1) * PAGE, Math.min(found.size(), page * PAGE));
			Message m = new Message(id).ok().i(page).i(pages).array(shown.size());
			for (Legion legion : shown)
				legion(m.present(), legion);
			connection.send(m);
			return true;
		}
		case 47: { // apply to a legion (legion id)
			int legionId = in.readInt();
			Legion legion = null;
			for (Legion l : legions)
				if (l.id == legionId)
					legion = l;
			String error = legion == null ? "该军团不存在" : own != null ? "已经加入军团" : legion.nation != role.nation ? "不能加入其他国家的军团"
					: legion.applicants.contains(role.id) ? "已经申请过该军团" : legion.members.size() >= legion.room ? "军团人数已满" : null;
			if (error == null)
				legion.applicants.add(role.id);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 52: { // found a legion (name)
			String name = Message.readString(in);
			String error = own != null ? "已经加入军团" : name == null || name.isEmpty() ? "军团名称不能为空" : named(name) != null ? "军团名称已存在"
					: role.level < 20 || role.gold < FOUND_GOLD ? "创建军团失败" : null;
			if (error == null) {
				role.gold -= FOUND_GOLD;
				found(role, name);
				connection.send(World.resourcesPush(role));
				connection.send(World.profilePush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 58: // the own legion
			connection.send(team(id, own == null ? "还没有加入军团" : null, own));
			return true;
		case 56: // a page of the members (page)
			connection.send(members(id, own == null ? "还没有加入军团" : null, own, in.readInt(), null));
			return true;
		case 50: { // the roles that applied
			String error = own == null ? "还没有加入军团" : role.legionPosition < VICE ? "没有审批成员的权限" : null;
			Message m = new Message(id).header(error);
			m.array(error == null ? own.applicants.size() : 0);
			if (error == null)
				for (int applicant : own.applicants)
					World.profile(m.present(), role(applicant));
			connection.send(m);
			return true;
		}
		case 49: // take an applicant in (role id)
		case 61: { // turn an applicant away (role id)
			int applicantId = in.readInt();
			World.Role applicant = role(applicantId);
			String error = own == null ? "还没有加入军团" : role.legionPosition < VICE ? "没有审批成员的权限"
					: !own.applicants.contains(applicantId) ? "该玩家没有申请" : id == 49 && legionOf(applicant) != null ? "该玩家已经加入其他军团"
					: id == 49 && own.members.size() >= own.room ? "军团人数已满" : null;
			if (error == null) {
				own.applicants.remove((Integer) applicantId);
				if (id == 49) {
					join(own, applicant, MEMBER);
					tell(applicant);
				}
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 53: { // a page of the events (page)
			int page = in.readInt();
			List<Object[]> events = own == null ? new ArrayList<Object[]>() : own.events;
			int pages = Math.max(1, (events.size() + EVENT_PAGE - 1) / EVENT_PAGE);
			page = Math.max(1, Math.min(page, pages));
			List<Object[]> shown = events.subList((page - 1) * EVENT_PAGE, Math.min(events.size(), page * EVENT_PAGE));
			Message m = new Message(id).header(own == null ? "还没有加入军团" : null).i(page).i(pages).array(shown.size());
			for (Object[] event : shown) // the client's ScoreDecoder: text, time
				m.present().s((String) event[0]).l((Long) event[1]);
			connection.send(m);
			return true;
		}
		case 57: // the legion's war news: no attacks on or by its members are kept here
			connection.send(new Message(id).header(own == null ? "还没有加入军团" : null).present().array(0).array(0));
			return true;
		case 60: { // leave the legion; the leader leaving ends it
			if (own != null) {
				if (role.legionPosition == LEADER) {
					for (int member : new ArrayList<Integer>(own.members)) {
						leave(own, role(member));
						if (member != role.id)
							tell(role(member));
					}
					legions.remove(own);
				} else {
					leave(own, role);
					event(own, role.name + "退出了军团");
				}
				connection.send(World.profilePush(role));
			}
			connection.send(new Message(id).header(own == null ? "还没有加入军团" : null));
			return true;
		}
		case 299: { // make room for more members
			String error = own == null ? "还没有加入军团" : role.legionPosition != LEADER ? "只有军团长才有该权限" : role.copper < ROOM_COPPER ? "铜钱不足" : null;
			if (error == null) {
				role.copper -= ROOM_COPPER;
				own.room += 10;
				connection.send(World.resourcesPush(role));
			}
			connection.send(team(id, error, own));
			return true;
		}
		case 51: { // a new announcement (text)
			String text = Message.readString(in);
			String error = own == null ? "还没有加入军团" : role.legionPosition != LEADER ? "没有修改公告的权限" : text == null || text.isEmpty() ? "公告内容不能为空" : null;
			if (error == null)
				own.announce = text;
			connection.send(team(id, error, own));
			return true;
		}
		case 284: { // a new name (name)
			String name = Message.readString(in);
			String error = own == null ? "还没有加入军团" : role.legionPosition != LEADER ? "只有军团长才有该权限" : !mayRename(own) ? "军团不能改名"
					: name == null || name.isEmpty() ? "军团名称不能为空" : named(name) != null ? "军团名称已存在" : null;
			if (error == null) {
				own.name = name;
				for (int member : own.members) {
					role(member).legion = name;
					tell(role(member));
				}
			}
			connection.send(team(id, error, own));
			return true;
		}
		case 59: { // appoint a member to a position (role id, position, page)
			World.Role member = role(in.readInt());
			int position = in.readInt();
			int page = in.readInt();
			int most = 0;
			for (int[] p : POSITIONS)
				if (p[0] == position)
					most = p[1];
			String error = own == null ? "还没有加入军团" : role.legionPosition < VICE ? "只有军团长才有该权限"
					: member == null || !own.members.contains(member.id) ? "该玩家不是军团成员" : member.legionPosition == LEADER ? "军团长的官职不能提升"
					: position != MEMBER && most == 0 ? "没有这个官职" : position != MEMBER && holders(own, position) >= most ? "该官职人数已满" : null;
			if (error == null) {
				member.legionPosition = position;
				event(own, member.name + "被任命为" + NAMES[position]);
				tell(member);
			}
			connection.send(members(id, error, own, page, member));
			return true;
		}
		case 55: { // send a member away (role id, page)
			World.Role member = role(in.readInt());
			int page = in.readInt();
			String error = own == null ? "还没有加入军团" : role.legionPosition < VICE ? "没有请出成员的权限" : member == role ? "不能把自己请出军团"
					: member == null || !own.members.contains(member.id) ? "该玩家不是军团成员" : member.legionPosition == LEADER ? "军团长不能被请出军团" : null;
			if (error == null) {
				leave(own, member);
				event(own, member.name + "被请出了军团");
				tell(member);
			}
			connection.send(members(id, error, own, page, null));
			return true;
		}
		case 62: { // hand the lead to a member (role id, page)
			World.Role member = role(in.readInt());
			int page = in.readInt();
			String error = own == null ? "还没有加入军团" : role.legionPosition != LEADER ? "只有军团长才有该权限" : member == role ? "不能把军团长转让给自己"
					: member == null || !own.members.contains(member.id) ? "该玩家不是军团成员" : null;
			if (error == null) {
				member.legionPosition = LEADER;
				role.legionPosition = MEMBER;
				event(own, member.name + "成为了军团长");
				tell(member);
				connection.send(World.profilePush(role));
			}
			connection.send(members(id, error, own, page, null));
			return true;
		}
		case 297: // the next legion battle
			connection.send(battle(id, null));
			return true;
		case 298: { // put the own legion into the next legion battle
			String error = own == null ? "还没有加入军团" : role.legionPosition != LEADER ? "只有军团长可以申请军团战" : battle.contains(own) ? "已经申请过军团战"
					: battle.size() >= BATTLE_LEGIONS ? "军团战报名已满" : System.currentTimeMillis() >= battleStarts ? "军团战已经开始"
					: role.copper < BATTLE_COPPER ? "铜钱不足" : null;
			if (error == null) {
				role.copper -= BATTLE_COPPER;
				battle.add(own);
				event(own, "军团报名了军团战");
				connection.send(World.resourcesPush(role));
			}
			connection.send(battle(id, error));
			return true;
		}
		case 48: // join the own legion's fight of the legion battle: none is fought before it begins
			connection.send(new Message(id).header(own == null ? "还没有加入军团" : null).b(false));
			return true;
		case 300: // the reports of a round of the legion battle (round): none before it is fought
			in.readInt();
			connection.send(new Message(id).ok().array(0));
			return true;
		default:
			return false;
		}
	}

	/**
	 * The next legion battle (the client's PlayerProfileResponse): the copper and gold to apply,
	 * -, when it begins, the last winner, whether legions may apply, its rules, the items to apply
	 * (none), and the legions put in (group, name).
	 */
	private Message battle(int id, String error) {
		Message m = new Message(id).header(error).l(BATTLE_COPPER).i(0).i(0).l(battleStarts).s(null);
		m.b(System.currentTimeMillis() < battleStarts && battle.size() < BATTLE_LEGIONS);
		m.s("军团长花费" + BATTLE_COPPER + "铜钱报名，每两个军团一组，开战后军团成员加入本组的战局。").array(0);
		m.array(battle.size());
		for (int i = 0; i < battle.size(); i++) // the client's BadgeDecoder: group, name
			m.present().i(i / 2 + 1).s(battle.get(i).name);
		return m;
	}

	/** A legion record (the client's TeamResponse), or the refusal. */
	private Message team(int id, String error, Legion legion) {
		Message m = new Message(id).header(error);
		if (error != null || legion == null)
			return m.b(false);
		return legion(m.present(), legion);
	}

	/**
	 * A page of the members (the client's RewardSummaryResponse: a member's profile, page, pages,
	 * the positions with their holders, the page's members). The profile is the one a change was
	 * made to, else the leader's.
	 */
	private Message members(int id, String error, Legion legion, int page, World.Role changed) {
		Message m = new Message(id).header(error);
		if (error != null || legion == null)
			return m.b(false).i(0).i(0).array(0).array(0);
		World.profile(m.present(), changed != null ? changed : leaderOf(legion));
		int pages = Math.max(1, (legion.members.size() + MEMBER_PAGE - 1) / MEMBER_PAGE);
		page = Math.max(1, Math.min(page, pages));
		m.i(page).i(pages);
		m.array(POSITIONS.length);
		for (int[] p : POSITIONS) // the client's NestedEntryCodec: holders, most, position
			m.present().i(holders(legion, p[0])).i(p[1]).i(p[0]);
		List<Integer> shown = legion.members.subList((page - 1) * MEMBER_PAGE, Math.min(legion.members.size(), page * MEMBER_PAGE));
		m.array(shown.size());
		for (int member : shown)
			World.profile(m.present(), role(member));
		return m;
	}

	/**
	 * A legion (the client's ShopDecoder): announcement, members, id, leader, room, name, nation,
	 * rank in the nation, war merit, rank in the world, whether it may take a new name.
	 */
	private Message legion(Message m, Legion legion) {
		World.Role leader = leaderOf(legion);
		m.s(legion.announce).i(legion.members.size()).i(legion.id).s(leader == null ? null : leader.name).i(legion.room).s(legion.name);
		m.i(legion.nation).i(rank(legion, true)).l(legion.merit).i(rank(legion, false)).b(mayRename(legion));
		return m;
	}

	/** The legion's rank by war merit, then by founding, in its nation or in the world. */
	private int rank(Legion legion, boolean inNation) {
		int rank = 1;
		for (Legion other : legions)
			if (other != legion && (!inNation || other.nation == legion.nation)
					&& (other.merit > legion.merit || other.merit == legion.merit && other.id < legion.id))
				rank++;
		return rank;
	}
}
