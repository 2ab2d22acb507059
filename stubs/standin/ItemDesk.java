package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): the items. It holds the item
 * definitions the client lists (the client's ItemCategoryManager; the category lists are in the
 * client's properties_item.properties) and the items each role owns.
 */
public class ItemDesk extends Desk {

	/** Item types: the storage tabs 道具 and 资源, and a gift box. */
	static final int TOOL = 1, RESOURCE = 2, BOX = 4;

	/** An item definition: code, name, description, type, sort order, gold price. */
	static final Object[][] ITEMS = {
			{ "chujijingyanshu", "初级经验书", "将领获得100点经验", TOOL, 1, 5 },
			{ "zhongjijingyanshu", "中级经验书", "将领获得500点经验", TOOL, 2, 20 },
			{ "gaojijingyanshu", "高级经验书", "将领获得2000点经验", TOOL, 3, 60 },
			{ "qianghuashi", "强化石", "强化装备所需的材料", TOOL, 4, 2 },
			{ "tilidan", "体力丹", "将领恢复50点体力", TOOL, 5, 10 },
			{ "jiasuling", "加速令", "建造或拆除的时间缩短1小时", TOOL, 30, 5 },
			{ "chaihuiling", "拆毁令", "立即拆除一座建筑", TOOL, 31, 10 },
			{ "jianzhuduilie", "建筑队列令", "封地的建筑队列增加到5个，持续7天", TOOL, 32, 20 },
			{ "jizhaoling", "急招令", "招募的时间缩短1小时", TOOL, 33, 5 },
			{ "xingjunling", "行军令", "行军的时间缩短1小时", TOOL, 46, 5 },
			{ "guojiarenwuling", "国家任务令", "更换当前的国家任务", TOOL, 47, 5 },
			{ "2001", "通商令", "封地的铜钱产量增加25%，持续7天", TOOL, 34, 10 },
			{ "2002", "屯田令", "封地的粮食产量增加25%，持续7天", TOOL, 35, 10 },
			{ "2003", "封地迁移令", "把封地随机迁移到本国的另一座城池", TOOL, 36, 10 },
			{ "2004", "封地高级迁移令", "把封地迁移到本国指定的城池", TOOL, 37, 30 },
			{ "3004", "免战牌", "获得免战状态8小时", TOOL, 38, 20 },
			{ "3005", "战鼓", "获得战鼓状态8小时", TOOL, 39, 10 },
			{ "3006", "阵法图", "获得阵法状态8小时", TOOL, 40, 10 },
			{ "3007", "打扫令", "获得战场打扫状态8小时", TOOL, 41, 10 },
			{ "3008", "实录令", "获得战场实录状态8小时", TOOL, 42, 10 },
			{ "3013", "招降书", "获得招降状态8小时", TOOL, 43, 10 },
			{ "3014", "复仇令", "获得复仇状态8小时", TOOL, 44, 10 },
			{ "3015", "木牛流马", "获得木牛流马状态8小时", TOOL, 45, 10 },
			{ "zhuanshengdan", "转生丹", "将领转生所需的道具", TOOL, 9, 50 },
			{ "dukangjiu", "杜康酒", "与将领对酒所需的美酒", TOOL, 10, 10 },
			{ "shengduanshi", "升段石", "升段时提高成功率", TOOL, 11, 20 },
			{ "hushenfu", "护身符", "升段失败时不降段", TOOL, 12, 20 },
			{ "jinglianshi", "精炼石", "装备进阶所需的材料", TOOL, 13, 20 },
			{ "jinengshu", "技能书", "将领学习技能所需的道具", TOOL, 14, 30 },
			{ "zhaomuling", "招募令", "刷新可招募的将领", TOOL, 15, 10 },
			{ "gaojizhaomuling", "高级招募令", "刷新出更优秀的将领", TOOL, 16, 30 },
			{ "kuorongka", "扩容卡", "将领仓库增加一个位置", TOOL, 17, 20 },
			{ "tongqiandai", "铜钱袋", "装有1000铜钱", RESOURCE, 18, 5 },
			{ "xinshoulibao", "新手礼包", "打开可获得铜钱、经验书和扩容卡", BOX, 19, 20 },
			{ "gaimingka", "改名卡", "可以修改君主的名字", BOX, 20, 50 },
			{ "liuliangbao", "流量包", "可为手机号申请流量包", BOX, 21, 0 },
			{ "xingyunbi", "幸运币", "黄金转盘抽奖一次", TOOL, 22, 5 },
			{ "zhiliaojijin", "治疗基金", "治疗基金增加500铜钱", TOOL, 23, 10 } };

	/** The shop (the client's CraftReader): entry id, item, price, tab, sort order, paid in silver. */
	static final Object[][] SHOP = { { 1, "chujijingyanshu", 5, 0, 1, false }, { 2, "qianghuashi", 2, 0, 2, false },
			{ 3, "tilidan", 10, 0, 3, false }, { 4, "zhaomuling", 10, 0, 4, false }, { 5, "tongqiandai", 5, 1, 1, false },
			{ 6, "xinshoulibao", 20, 2, 1, false }, { 7, "gaimingka", 50, 2, 2, false }, { 8, "jinengshu", 30, 2, 3, false },
			{ 9, "jiasuling", 5, 0, 5, false }, { 10, "jizhaoling", 5, 0, 6, false }, { 11, "chaihuiling", 10, 0, 7, false },
			{ 12, "jianzhuduilie", 20, 0, 8, false }, { 13, "2001", 10, 1, 2, false }, { 14, "2002", 10, 1, 3, false },
			{ 15, "xingjunling", 5, 0, 9, false } };

	/**
	 * The mall's exchanges: id, copper, gold, the item or the equipment it gives, kind (1 items, 2
	 * resources), sort order, then what else it takes (items or equipment) and their numbers.
	 */
	static final Object[][] MALL = { { 1, 1000, 0, "qianghuashi", null, 1, 1 }, { 2, 500, 0, "jinglianshi", null, 1, 2, "qianghuashi", 2 },
			{ 3, 0, 0, null, "铁剑", 1, 3, "青铜剑", 2 }, { 4, 0, 0, "tongqiandai", null, 2, 1, "chujijingyanshu", 1 },
			{ 5, 500, 0, null, "青铜剑", 1, 4 }, { 6, 500, 0, null, "皮甲", 1, 5 } };

	/** The gift codes: code, copper, food, gold, silver, then items and their numbers; each role redeems a code once. */
	static final Object[][] GIFTS = { { "XS2024", 2000, 0, 10, 0, "chujijingyanshu", 2 } };
	/** The flow pack item, which asks for a flow pack for a phone number. */
	static final String FLOW_PACK = "liuliangbao";

	/** The lucky wheel's eight prizes (item, number), the spins a role has on it, and the gold wheel's coin and gold a spin. */
	static final Object[][] WHEEL = { { "qianghuashi", 2 }, { "chujijingyanshu", 1 }, { "tilidan", 1 }, { "zhaomuling", 1 },
			{ "tongqiandai", 1 }, { "jinengshu", 1 }, { "dukangjiu", 1 }, { "zhongjijingyanshu", 1 } };
	static final int[] WHEEL_SPINS = { 3, 10 };
	static final String WHEEL_COIN = "xingyunbi";
	static final int WHEEL_GOLD = 5;
	static final String WHEEL_NOTE = "每天可免费抽奖3次；黄金转盘每次消耗一个幸运币，没有幸运币时花费黄金";

	/**
	 * The activities: id, title, description, reward text, days it lasts, then the reward: copper,
	 * food, gold, silver, items and their numbers. Each role claims an activity once.
	 */
	static final Object[][] ACTIVITIES = {
			{ 1, "新手礼包", "新加入的君主可领取一次", "铜钱1000，初级经验书2本", 7, 1000, 0, 0, 0, "chujijingyanshu", 2 },
			{ 2, "登录奖励", "活动期间登录即可领取", "黄金10", 3, 0, 0, 10, 0 } };

	/**
	 * The ways to recharge (the client's TeamReader): name, pay code (1000 the payment SDK, 1 a
	 * recharge card), then its amounts: yuan and the gold they buy.
	 */
	static final Object[][] CHARGES = { { "支付宝", 1000, 10, 100, 50, 500, 100, 1000 }, { "充值卡", 1, 30, 300, 50, 500, 100, 1000 } };

	/** What a box holds: box, copper, food, gold, silver, then items and their numbers. */
	static final Object[][] BOXES = { { "xinshoulibao", 1000, 0, 0, 0, "chujijingyanshu", 2, "kuorongka", 1 } };

	/**
	 * An equipment definition: name (also its code), slot (1 to 5), description, attack, defense,
	 * valor, command and intellect a strengthening adds, hero level needed, what it is upgraded to
	 * once fully strengthened (or null), what it advances to (or null), the advance's rate in
	 * percent, material and materials.
	 */
	static final Object[][] EQUIPS = {
			{ "青铜剑", 1, "普通的青铜长剑", 10, 0, 0, 0, 0, 1, "铁剑", null, 0, null, 0 },
			{ "皮甲", 2, "普通的皮制铠甲", 0, 10, 0, 0, 0, 1, null, "铁甲", 100, "jinglianshi", 1 },
			{ "铁剑", 1, "锋利的铁剑", 20, 0, 0, 0, 0, 5, null, null, 0, null, 0 },
			{ "铁甲", 2, "坚固的铁制铠甲", 0, 20, 0, 0, 0, 5, null, null, 0, null, 0 } };
	/** How often a piece of equipment is strengthened at most. */
	static final int STRENGTHEN_MAX = 5;

	/** The items each role owns (by role id): code to amount, in the order they came. */
	private final Map<Integer, Map<String, Integer>> owned = new HashMap<Integer, Map<String, Integer>>();

	/** The equipment each role owns (by role id). */
	private final Map<Integer, List<Equip>> equips = new HashMap<Integer, List<Equip>>();
	private int lastEquipId;
	/** The wheel each role last opened (0 free, 1 gold) and the spins it used on each. */
	private final Map<Integer, Integer> wheel = new HashMap<Integer, Integer>();
	private final Map<Integer, int[]> spins = new HashMap<Integer, int[]>();
	private final java.util.Random luck = new java.util.Random();
	/** The activities each role claimed (role id to activity ids). */
	private final Map<Integer, List<Integer>> claimed = new HashMap<Integer, List<Integer>>();
	/** When the activities started (they last their days from the server's start). */
	private final long activitiesStart = System.currentTimeMillis();
	/** The recharge orders made, in turn ("order number:role id:yuan:gold"). */
	public final List<String> orders = new ArrayList<String>();
	/** The gift codes each role redeemed (role id to codes). */
	private final Map<Integer, List<String>> redeemed = new HashMap<Integer, List<String>>();
	private final java.util.Random random = new java.util.Random();

	public ItemDesk(World world) {
		super(world);
	}

	/** The role's equipment (the list the desk keeps, to set up or check a case). */
	public synchronized List<Equip> equips(World.Role role) {
		List<Equip> list = equips.get(role.id);
		if (list == null)
			equips.put(role.id, list = new ArrayList<Equip>());
		return list;
	}

	/** Gives the role a piece of equipment (to set up a case, or as a reward). */
	public synchronized Equip giveEquip(World.Role role, String code) {
		Equip equip = new Equip(++lastEquipId, equip(code));
		equips(role).add(equip);
		return equip;
	}

	public synchronized Equip equip(World.Role role, int id) {
		for (Equip equip : equips(role))
			if (equip.id == id)
				return equip;
		return null;
	}

	/** A piece of equipment of the role changed (180): 1 new, 2 changed, 3 gone. */
	static Message change(Equip equip, int kind) {
		Message m = new Message(180).present();
		equip.write(m);
		return m.i(kind);
	}

	/** The definition of a piece of equipment, or null. */
	static Object[] equip(String code) {
		for (Object[] equip : EQUIPS)
			if (equip[0].equals(code))
				return equip;
		return null;
	}

	private Map<String, Integer> owned(World.Role role) {
		Map<String, Integer> items = owned.get(role.id);
		if (items == null)
			owned.put(role.id, items = new LinkedHashMap<String, Integer>());
		return items;
	}

	/**
	 * Gives the role a reward (code, copper, food, gold, silver, then items and their numbers) and
	 * ends the reply with it (the client's ModifiedResponse after its header).
	 */
	private Message reward(StandInServer.Connection connection, World.Role role, Message m, Object[] reward) throws IOException {
		role.copper += (Integer) reward[1];
		role.food += (Integer) reward[2];
		role.gold += (Integer) reward[3];
		role.silver += (Integer) reward[4];
		connection.send(World.resourcesPush(role));
		m.i((Integer) reward[1]).i((Integer) reward[2]).i((Integer) reward[3]).i(0).i(0).i((Integer) reward[4]).b(false).b(false);
		m.array((reward.length - 5) / 2);
		for (int i = 5; i < reward.length; i += 2) {
			if (reward[i].equals("kuorongka")) // a storage card: the place is there at once, as the client counts it
				role.heroPlaces += (Integer) reward[i + 1];
			else
				add(connection, role, (String) reward[i], (Integer) reward[i + 1]);
			m.present().s((String) reward[i]).i((Integer) reward[i + 1]);
		}
		return m;
	}

	private List<Integer> claimed(World.Role role) {
		List<Integer> done = claimed.get(role.id);
		if (done == null)
			claimed.put(role.id, done = new ArrayList<Integer>());
		return done;
	}

	/**
	 * The activities (the client's ItemStatsReader): reward text, description, end, 0, id, title, 0,
	 * whether the role may still claim it.
	 */
	private void activities(Message m, World.Role role) {
		m.array(ACTIVITIES.length);
		for (Object[] activity : ACTIVITIES) {
			long end = activitiesStart + (Integer) activity[4] * 86400000L;
			m.present().s((String) activity[3]).s((String) activity[2]).l(end).i(0).i((Integer) activity[0]).s((String) activity[1]);
			m.i(0).b(!claimed(role).contains(activity[0]));
		}
	}

	/** The spins the role used on each wheel. */
	private int[] spins(World.Role role) {
		int[] used = spins.get(role.id);
		if (used == null)
			spins.put(role.id, used = new int[2]);
		return used;
	}

	/** How many of an item, or of a piece of equipment no hero wears, the role owns. */
	private int owned(World.Role role, String code) {
		if (equip(code) == null)
			return count(role, code);
		int n = 0;
		for (Equip equip : equips(role))
			if (equip.code.equals(code) && equip.hero == 0)
				n++;
		return n;
	}

	/** How many of an item the role owns. */
	public synchronized int count(World.Role role, String code) {
		Integer n = owned(role).get(code);
		return n == null ? 0 : n;
	}

	/** Gives the role items (to set up a case, or as a reward). */
	public synchronized void give(World.Role role, String code, int n) {
		owned(role).put(code, count(role, code) + n);
	}

	/**
	 * Takes n of an item from the role and tells its client (103); false, and nothing taken, when
	 * the role has fewer.
	 */
	public synchronized boolean take(StandInServer.Connection connection, World.Role role, String code, int n) throws IOException {
		int had = count(role, code);
		if (had < n)
			return false;
		if (had == n)
			owned(role).remove(code);
		else
			owned(role).put(code, had - n);
		connection.send(change(code, had - n, had == n ? 3 : 2));
		return true;
	}

	/**
	 * Takes one of an item to use it; when the role has none, it buys one for the shop's gold first,
	 * as an item list's 购买使用 sends the same request as its 使用道具. False, and nothing taken,
	 * when neither can be.
	 */
	public synchronized boolean use(StandInServer.Connection connection, World.Role role, String code) throws IOException {
		for (Object[] entry : SHOP)
			if (entry[1].equals(code) && count(role, code) == 0 && role.gold >= (Integer) entry[2]) {
				role.gold -= (Integer) entry[2];
				connection.send(World.resourcesPush(role));
				return true;
			}
		return take(connection, role, code, 1);
	}

	/** Gives the role items and tells its client (103). */
	public synchronized void add(StandInServer.Connection connection, World.Role role, String code, int n) throws IOException {
		int had = count(role, code);
		give(role, code, n);
		connection.send(change(code, had + n, had == 0 ? 1 : 2));
	}

	/** An owned item changed (the client's NamedIntPayloadReader): 1 new, 2 changed, 3 gone. */
	private static Message change(String code, int amount, int kind) {
		return new Message(103).present().s(code).i(amount).s(code).i(kind);
	}

	/** The shop's entries (the client's CraftReader). */
	static Message shop(Message m) {
		m.array(SHOP.length);
		for (Object[] entry : SHOP)
			m.present().s(null).i((Integer) entry[2]).i((Integer) entry[0]).s((String) entry[1]).i((Integer) entry[3]).i((Integer) entry[4]).b((Boolean) entry[5]);
		return m;
	}

	/** The definition of an item, or null. */
	static Object[] item(String code) {
		for (Object[] item : ITEMS)
			if (item[0].equals(code))
				return item;
		return null;
	}

	/** A piece of equipment a role owns. */
	public static class Equip {
		public final int id;
		public String code;
		Object[] definition;
		/** The hero wearing it (0: none), and how often it was strengthened. */
		public int hero;
		public int level;

		Equip(int id, Object[] definition) {
			this.id = id;
			become(definition);
		}

		/** Turns into the equipment of that definition (an upgrade or an advance). */
		void become(Object[] definition) {
			this.definition = definition;
			this.code = (String) definition[0];
		}

		/** Fully strengthened: the next strengthening upgrades it, or nothing more is possible. */
		boolean full() {
			return level >= STRENGTHEN_MAX;
		}

		/** The copper and the strengthening stones the next strengthening takes. */
		int copper() {
			return 100 * (level + 1);
		}

		int stones() {
			return level + 1;
		}

		/** The copper a decomposition gives back (a stone for each strengthening besides). */
		int decomposeCopper() {
			return 50 * (level + 1);
		}

		/** What a strengthening adds of the definition's value i (3 attack ... 7 intellect), times the level. */
		int gain(int i) {
			return (Integer) definition[i] * level;
		}

		/** In the order of the client's BannerReader. */
		void write(Message m) {
			m.i(gain(3)).i(gain(3)).i(copper()).i(gain(4)).i(gain(4));
			m.present().i(decomposeCopper()).i(0).i(level).array(0); // what a decomposition gives: copper, food, stones, items
			m.s(code).i(hero).i(0).i(0).i(id);
			String upgrade = full() ? (String) definition[9] : null;
			m.i(gain(7)).i(gain(7)).i(stones()).i(level).i(gain(6)).i(gain(6)).s(upgrade).i(gain(5)).i(gain(5));
			m.b(full() && upgrade == null).i(0).i(0).i(0);
		}
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		switch (id) {
		case 45: { // the shop
			connection.send(shop(new Message(id).ok()));
			return true;
		}
		case 43: { // buy from the shop (entry id, count)
			int entryId = in.readInt();
			int count = in.readInt();
			Object[] entry = null;
			for (Object[] e : SHOP)
				if ((Integer) e[0] == entryId)
					entry = e;
			boolean silver = entry != null && (Boolean) entry[5];
			long price = entry == null ? 0 : (long) (Integer) entry[2] * count;
			String error = entry == null || count <= 0 ? "商品不存在" : (silver ? role.silver : role.gold) < price ? (silver ? "白银不足" : "黄金不足") : null;
			if (error == null) {
				if (silver)
					role.silver -= price;
				else
					role.gold -= price;
				connection.send(World.resourcesPush(role));
				add(connection, role, (String) entry[1], count);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 210: { // throw an item away, all of it (item)
			String code = Message.readString(in);
			String error = count(role, code) == 0 ? "没有该道具" : null;
			if (error == null)
				take(connection, role, code, count(role, code));
			connection.send(new Message(id).header(error));
			return true;
		}
		case 312: { // open a box (item); the reply lists what it held (the client's ModifiedResponse)
			String code = Message.readString(in);
			Object[] box = null;
			for (Object[] b : BOXES)
				if (b[0].equals(code))
					box = b;
			String error = box == null ? "无法开启" : count(role, code) == 0 ? "没有该道具" : null;
			Message m = new Message(id).header(error);
			if (error != null) {
				connection.send(GameServer.pad(m));
				return true;
			}
			take(connection, role, code, 1);
			connection.send(reward(connection, role, m, box));
			return true;
		}
		case 37: { // an exchange of the mall, that many times (exchange, count)
			int exchangeId = in.readInt();
			int count = in.readInt();
			Object[] exchange = null;
			for (Object[] e : MALL)
				if ((Integer) e[0] == exchangeId)
					exchange = e;
			String error = exchange == null || count <= 0 ? "无法兑换" : null;
			if (error == null && (role.copper < (long) (Integer) exchange[1] * count || role.gold < (long) (Integer) exchange[2] * count))
				error = role.gold < (long) (Integer) exchange[2] * count ? "黄金不足" : "铜钱不足";
			for (int i = 7; error == null && i < exchange.length; i += 2)
				if (owned(role, (String) exchange[i]) < (Integer) exchange[i + 1] * count)
					error = "材料不足";
			if (error == null) {
				role.copper -= (long) (Integer) exchange[1] * count;
				role.gold -= (Integer) exchange[2] * count;
				connection.send(World.resourcesPush(role));
				for (int i = 7; i < exchange.length; i += 2) {
					String code = (String) exchange[i];
					int n = (Integer) exchange[i + 1] * count;
					if (equip(code) == null) {
						take(connection, role, code, n);
					} else {
						for (Equip equip : new ArrayList<Equip>(equips(role)))
							if (n > 0 && equip.code.equals(code) && equip.hero == 0) {
								equips(role).remove(equip);
								connection.send(change(equip, 3));
								n--;
							}
					}
				}
				if (exchange[3] != null)
					add(connection, role, (String) exchange[3], count);
				for (int i = 0; exchange[4] != null && i < count; i++)
					connection.send(change(giveEquip(role, (String) exchange[4]), 1));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 46: { // redeem a gift code (code); the reply lists what it gave (the client's ModifiedResponse)
			String code = Message.readString(in);
			Object[] gift = null;
			for (Object[] g : GIFTS)
				if (g[0].equals(code))
					gift = g;
			List<String> used = redeemed.get(role.id);
			if (used == null)
				redeemed.put(role.id, used = new ArrayList<String>());
			String error = code == null || code.isEmpty() ? "请输入礼包码" : gift == null ? "礼包码不存在" : used.contains(code) ? "礼包码已使用" : null;
			if (error != null) {
				connection.send(GameServer.pad(new Message(id).fail(error)));
				return true;
			}
			used.add(code);
			connection.send(reward(connection, role, new Message(id).ok(), gift));
			return true;
		}
		case 44: { // ask for a flow pack with the flow pack item ("item#phone#server"); the answer comes later
			String request = Message.readString(in);
			String code = request == null ? null : request.split("#")[0];
			String error = FLOW_PACK.equals(code) && take(connection, role, code, 1) ? null : "没有流量包";
			connection.send(new Message(id).header(error));
			return true;
		}
		case 325: // the lucky wheel
		case 327: { // the gold wheel
			int kind = id == 325 ? 0 : 1;
			wheel.put(role.id, kind);
			Message m = new Message(id).ok().i(WHEEL_SPINS[kind]).s(WHEEL_NOTE).s(WHEEL_COIN).i(0).i(0).i(WHEEL_GOLD).i(spins(role)[kind]);
			m.array(WHEEL.length);
			for (Object[] prize : WHEEL)
				m.present().present().i((Integer) prize[1]).s((String) prize[0]).i(0).i(0).i(0).i(0).b(true);
			connection.send(m);
			return true;
		}
		case 338: { // a spin of the wheel last opened; the answer is the prize's place, from 1
			Integer kind = wheel.get(role.id);
			String error = kind == null || spins(role)[kind] >= WHEEL_SPINS[kind] ? "抽奖次数已用完" : null;
			if (error == null && kind == 1 && !take(connection, role, WHEEL_COIN, 1)) {
				if (role.gold < WHEEL_GOLD)
					error = "黄金不足";
				else {
					role.gold -= WHEEL_GOLD;
					connection.send(World.resourcesPush(role));
				}
			}
			int place = 0;
			if (error == null) {
				spins(role)[kind]++;
				place = luck.nextInt(WHEEL.length);
				add(connection, role, (String) WHEEL[place][0], (Integer) WHEEL[place][1]);
			}
			connection.send(new Message(id).header(error).i(place + 1));
			return true;
		}
		case 259: { // the activities
			Message m = new Message(id).ok();
			activities(m, role);
			connection.send(m);
			return true;
		}
		case 260: { // claim an activity's reward (activity); the reply lists it (the client's CombatStatsResponse)
			int activity = in.readInt();
			Object[] found = null;
			for (Object[] a : ACTIVITIES)
				if ((Integer) a[0] == activity)
					found = a;
			List<Integer> done = claimed(role);
			String error = found == null ? "活动不存在" : done.contains(activity) ? "奖励已领取" : null;
			if (error != null) {
				connection.send(GameServer.pad(new Message(id).fail(error)));
				return true;
			}
			done.add(activity);
			Object[] reward = java.util.Arrays.copyOfRange(found, 4, found.length); // the copper at 1, as in a box
			role.copper += (Integer) reward[1];
			role.food += (Integer) reward[2];
			role.gold += (Integer) reward[3];
			role.silver += (Integer) reward[4];
			connection.send(World.resourcesPush(role));
			// copper, exp, food, gold, prestige, merit, silver; the activities; equipment; items
			Message m = new Message(id).ok().i((Integer) reward[1]).i(0).i((Integer) reward[2]).i((Integer) reward[3]).i(0).i(0).i((Integer) reward[4]);
			activities(m, role);
			m.array(0).array((reward.length - 5) / 2);
			for (int i = 5; i < reward.length; i += 2) {
				add(connection, role, (String) reward[i], (Integer) reward[i + 1]);
				m.present().s((String) reward[i]).i((Integer) reward[i + 1]);
			}
			connection.send(m);
			return true;
		}
		case 243: { // a recharge order for the payment SDK (pay code, yuan); the payment stand-in pays nothing
			int code = in.readInt();
			int yuan = in.readInt();
			Object[] charge = null;
			int index = 0; // the amount's place in the charge
			for (Object[] c : CHARGES)
				for (int i = 2; (Integer) c[1] == code && i < c.length; i += 2)
					if ((Integer) c[i] == yuan) {
						charge = c;
						index = i;
					}
			boolean known = charge != null;
			String order = null;
			if (known) {
				order = "order=" + (orders.size() + 1) + "&role=" + role.id + "&rmb=" + charge[index] + "&gold=" + charge[index + 1];
				orders.add((orders.size() + 1) + ":" + role.id + ":" + charge[index] + ":" + charge[index + 1]);
			}
			// message, order for the SDK, whether there is an order
			connection.send(new Message(id).ok().s(known ? null : "无法充值").s(order).b(known));
			return true;
		}
		case 228: { // recharge with a card (card, password, pay code, yuan); no card is known here
			String card = Message.readString(in);
			String password = Message.readString(in);
			String error = card == null || card.isEmpty() ? "请输入卡号" : password == null || password.isEmpty() ? "请输入密码" : "充值卡无效";
			connection.send(new Message(id).ok().s(error).b(false).s(null).s(null));
			return true;
		}
		case 183: { // strengthen a piece of equipment, or upgrade it once fully strengthened (equipment)
			Equip equip = equip(role, in.readInt());
			String error = null;
			if (equip == null)
				error = "装备不存在";
			else if (equip.full() && equip.definition[9] == null)
				error = "装备已达最高等级";
			else if (role.copper < equip.copper())
				error = "铜钱不足";
			else if (count(role, "qianghuashi") < equip.stones())
				error = "强化石不足";
			if (error == null) {
				role.copper -= equip.copper();
				take(connection, role, "qianghuashi", equip.stones());
				if (equip.full()) {
					equip.become(equip((String) equip.definition[9]));
					equip.level = 0;
				} else {
					equip.level++;
				}
				connection.send(World.resourcesPush(role));
				connection.send(change(equip, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 281: { // advance a piece of equipment into another, with materials (equipment)
			Equip equip = equip(role, in.readInt());
			Object[] definition = equip == null ? null : equip.definition;
			String error = null;
			if (definition == null || definition[10] == null)
				error = "该装备不能进阶";
			else if (count(role, (String) definition[12]) < (Integer) definition[13])
				error = "材料不足";
			boolean advanced = false;
			if (error == null) {
				take(connection, role, (String) definition[12], (Integer) definition[13]);
				advanced = random.nextInt(100) < (Integer) definition[11];
				if (advanced) {
					equip.become(equip((String) definition[10]));
					connection.send(change(equip, 2));
				}
			}
			connection.send(new Message(id).header(error).b(advanced));
			return true;
		}
		case 234: { // decompose a piece of equipment (equipment)
			Equip equip = equip(role, in.readInt());
			String error = equip == null || equip.hero != 0 ? "装备不能分解" : null;
			List<Equip> gone = new ArrayList<Equip>();
			if (error == null)
				gone.add(equip);
			connection.send(decompose(connection, role, id, error, gone));
			return true;
		}
		case 235: // decompose all equipment no hero wears
		case 230: { // decompose all equipment of those names no hero wears ("name,name")
			List<String> names = id == 230 ? java.util.Arrays.asList(Message.readString(in).split(",")) : null;
			List<Equip> gone = new ArrayList<Equip>();
			for (Equip equip : equips(role))
				if (equip.hero == 0 && (names == null || names.contains(equip.code)))
					gone.add(equip);
			connection.send(decompose(connection, role, id, gone.isEmpty() ? "没有可分解的装备" : null, gone));
			return true;
		}
		default:
			return false;
		}
	}

	/**
	 * Decomposes equipment: the role gets its copper and strengthening stones, and the reply (the
	 * client's ModifiedResponse) lists them. The client drops the equipment itself.
	 */
	private Message decompose(StandInServer.Connection connection, World.Role role, int id, String error, List<Equip> gone) throws IOException {
		int copper = 0, stones = 0;
		if (error == null) {
			for (Equip equip : gone) {
				copper += equip.decomposeCopper();
				stones += equip.level;
				equips(role).remove(equip);
			}
			role.copper += copper;
			connection.send(World.resourcesPush(role));
			if (stones > 0)
				add(connection, role, "qianghuashi", stones);
		}
		Message m = new Message(id).header(error).i(copper).i(0).i(0).i(0).i(0).i(0).b(false).b(false);
		if (stones == 0)
			return m.b(false);
		return m.array(1).present().s("qianghuashi").i(stones);
	}

	@Override
	public synchronized boolean writeArray(int index, World.Role role, Message m) {
		switch (index) {
		case 9: // the item definitions (the client's SlotDecoder): price, description, type, code, name, sort order
			m.array(ITEMS.length);
			for (Object[] item : ITEMS)
				m.present().i((Integer) item[5]).s((String) item[2]).i((Integer) item[3]).s((String) item[0]).s((String) item[1]).i((Integer) item[4]);
			return true;
		case 6: // the equipment definitions (the client's MonsterInfoReader)
			m.array(EQUIPS.length);
			for (Object[] equip : EQUIPS) {
				m.present().i(0).i((Integer) equip[1]).s((String) equip[2]).s((String) equip[0]);
				m.i((Integer) equip[3]).i((Integer) equip[4]).i((Integer) equip[5]).i((Integer) equip[6]).s(null);
				m.i((Integer) equip[7]).i((Integer) equip[8]).i(0);
				if (equip[10] == null) // no advance; else the advance: target, rate, materials
					m.b(false);
				else
					m.present().s((String) equip[10]).i((Integer) equip[11]).array(1).present().s((String) equip[12]).i((Integer) equip[13]);
				m.i(0).i(0);
			}
			return true;
		case 7: { // the owned equipment (the client's BannerReader)
			List<Equip> list = equips(role);
			m.array(list.size());
			for (Equip equip : list)
				equip.write(m.present());
			return true;
		}
		case 15: // the ways to recharge: name, pay code, enabled, then the amounts (yuan, gold, yuan again: the client shows this one)
			m.array(CHARGES.length);
			for (Object[] charge : CHARGES) {
				m.present().s(null).s(null).s(null).s((String) charge[0]).s("黄金").s(null).s((String) charge[0] + "充值黄金").s(null).s(null);
				m.i((Integer) charge[1]).b(true).s(null);
				m.array((charge.length - 2) / 2);
				for (int i = 2; i < charge.length; i += 2)
					m.present().s(charge[i] + "元").i((Integer) charge[i + 1]).i((Integer) charge[i]).b(false).s(charge[i] + "元可购买" + charge[i + 1] + "黄金");
			}
			return true;
		case 10: // the mall (the client's EntryNCodec): copper, equipment, id, item, kind, sort order, gold, what it takes
			m.array(MALL.length);
			for (Object[] exchange : MALL) {
				m.present().i((Integer) exchange[1]).s((String) exchange[4]).i((Integer) exchange[0]).s((String) exchange[3]);
				m.i((Integer) exchange[5]).i((Integer) exchange[6]).i((Integer) exchange[2]);
				m.array((exchange.length - 7) / 2);
				for (int i = 7; i < exchange.length; i += 2)
					m.present().s((String) exchange[i]).i((Integer) exchange[i + 1]);
				m.array(0);
			}
			return true;
		case 17: // the shop: the speed-up screens look their items' prices up in it (SpeedupRowPanel)
			shop(m);
			return true;
		case 13: { // the owned items (the client's TokenReader): code, amount
			Map<String, Integer> items = owned(role);
			m.array(items.size());
			for (Map.Entry<String, Integer> item : items.entrySet())
				m.present().s(item.getKey()).i(item.getValue());
			return true;
		}
		default:
			return false;
		}
	}
}
