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
			{ "jiasuling", "加速令", "建造或拆除的时间缩短1小时", TOOL, 6, 5 },
			{ "chaihuiling", "拆毁令", "立即拆除一座建筑", TOOL, 7, 10 },
			{ "jianzhuduilie", "建筑队列令", "封地的建筑队列增加到5个，持续7天", TOOL, 8, 20 },
			{ "zhuanshengdan", "转生丹", "将领转生所需的道具", TOOL, 9, 50 },
			{ "dukangjiu", "杜康酒", "与将领对酒所需的美酒", TOOL, 10, 10 },
			{ "shengduanshi", "升段石", "升段时提高成功率", TOOL, 11, 20 },
			{ "hushenfu", "护身符", "升段失败时不降段", TOOL, 12, 20 },
			{ "jinglianshi", "精炼石", "装备进阶所需的材料", TOOL, 13, 20 } };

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
