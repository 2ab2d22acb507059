/*
 * Keeps each role's heroes, recruit candidates and healing fund in maps keyed by role id, and
 * answers hero, training, troop and healing messages by id. Most handlers check their refusals in
 * order, change state only when none applies, push what changed (hero 98, troops 104 and 99,
 * resources), then reply with the error or none. Items are counted and taken through the world's
 * ItemDesk, and heal costs come from CityDesk.troop. Candidates are drawn again lazily once
 * REFRESH_SECONDS have passed. writeArray and writeFiefArray write the fixed tables and a fief's
 * heroes and wounded.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): the heroes. Each role has the heroes
 * of its fiefs and the candidates it may recruit; a hero is written as the client's PlayerDecoder
 * reads it.
 */
public class HeroDesk extends Desk {

	/** The states of a captive hero and of a hero in the storage. */
	static final int CAPTIVE = 5, STORED = 10;
	/** The trainings: hours, price (copper a hero level for 2 and 6 hours, gold for 12). */
	static final int[][] TRAINING = { { 2, 100 }, { 6, 250 }, { 12, 10 } };
	/** Experience a training hour gives, at rate 1. */
	static final int EXP_AN_HOUR = 50;
	/** The experience rates a training hero may take: rate, gold. */
	static final int[][] RATES = { { 2, 10 }, { 3, 20 } };
	/** The training places that may be added: place, gold. */
	static final int[][] PLACES = { { 2, 20 }, { 3, 50 } };
	/** The experience books: item, experience. */
	static final Object[][] BOOKS = { { "chujijingyanshu", 100 }, { "zhongjijingyanshu", 500 }, { "gaojijingyanshu", 2000 } };
	/** The strength items: item, strength it gives back. */
	static final Object[][] STRENGTH = { { "tilidan", 50 } };
	/** The rebirths: rebirth, copper, item, items, heroes given up. */
	static final Object[][] REBIRTHS = { { 1, 1000, "zhuanshengdan", 1, 1 }, { 2, 5000, "zhuanshengdan", 2, 2 } };
	/** The drinks: drink, wine, wines, attack it adds. */
	static final Object[][] WINES = { { 1, "dukangjiu", 1, 10 }, { 2, "dukangjiu", 2, 20 } };
	/**
	 * The ranks: rank, heroes merged, rate item, keep-rank item, rate in percent, percent a rate
	 * item adds, what attack, defense and hp gain.
	 */
	static final Object[][] RANKS = { { 1, 0, "shengduanshi", "hushenfu", 100, 0, 20 }, { 2, 1, "shengduanshi", "hushenfu", 50, 30, 40 } };
	/** The highest rank. */
	public static final int MAX_RANK = 2;
	/** What the client shows to explain drinking and ranks. */
	public static final String WINE_NOTE = "与将领对酒可提升将领的攻击", RANK_NOTE = "升段可提升将领的属性，失败时可能降段";
	/** The recruit orders: one draws new candidates, the other better ones. */
	static final String RECRUIT = "zhaomuling", RECRUIT_BEST = "gaojizhaomuling";
	/**
	 * The famous heroes of the world: name, quality (1 to 6), the city they appear in, 1 there now,
	 * 2 gone, 3 captured, 4 still to come, and the hour they appear.
	 */
	static final Object[][] FAMOUS = { { "吕布", 6, 5, 1, 20 }, { "貂蝉", 5, 7, 4, 12 }, { "华雄", 3, 8, 3, 8 } };
	/** What the healing fund holds at most, a lord level; the fund's items and what they add to it. */
	public static final int FUND_A_LEVEL = 100;
	static final Object[][] FUND_ITEMS = { { "zhiliaojijin", 500 } };
	/** The skills: id, name, troop kind, description, condition. */
	static final Object[][] SKILLS = { { 1, "猛击", 1, "步兵攻击时伤害提高", "统领步兵" }, { 2, "铁壁", 2, "枪兵防御提高", "统领枪兵" },
			{ 3, "齐射", 3, "弓兵攻击时伤害提高", "统领弓兵" } };
	/** The item a skill is learnt with. */
	static final String SKILL_BOOK = "jinengshu";
	/** The highest hero level the prices go to. */
	static final int MAX_LEVEL = 100;
	/** Seconds until the candidates are drawn again. */
	static final int REFRESH_SECONDS = 3600;
	/** Names of the candidates, drawn in turn. */
	private static final String[] NAMES = { "张辽", "许褚", "典韦", "徐晃", "张郃", "夏侯渊", "甘宁", "太史慈", "魏延", "马岱" };

	/** The heroes of each role (by role id), in every fief. */
	private final Map<Integer, List<Hero>> heroes = new HashMap<Integer, List<Hero>>();
	/** The roles by id, for the famous heroes' owners. */
	private final Map<Integer, World.Role> owners = new HashMap<Integer, World.Role>();
	/** The healing fund of each role: copper that pays for healing first. */
	private final Map<Integer, Integer> funds = new HashMap<Integer, Integer>();
	/** The candidates each role may recruit, and when they were drawn. */
	private final Map<Integer, List<Hero>> candidates = new HashMap<Integer, List<Hero>>();
	private final Map<Integer, Long> drawn = new HashMap<Integer, Long>();
	private int lastHeroId;
	private final java.util.Random random = new java.util.Random();

	public HeroDesk(World world) {
		super(world);
	}

	/** The role's heroes (the list the desk keeps, to set up or check a case). */
	public synchronized List<Hero> heroes(World.Role role) {
		List<Hero> list = heroes.get(role.id);
		if (list == null) {
			heroes.put(role.id, list = new ArrayList<Hero>());
			owners.put(role.id, role);
		}
		return list;
	}

	/** Gives the role a hero in a fief. */
	public synchronized Hero add(World.Role role, World.Fief fief, String name) {
		Hero hero = new Hero(++lastHeroId, name, 3);
		hero.fief = fief.id;
		hero.owner = role.id;
		hero.lord = role.name;
		heroes(role).add(hero);
		return hero;
	}

	/** The copper in the role's healing fund. */
	public synchronized int fund(World.Role role) {
		Integer fund = funds.get(role.id);
		return fund == null ? 0 : fund;
	}

	/** Sets the healing fund and tells the client (268). */
	private void fund(StandInServer.Connection connection, World.Role role, int fund) throws IOException {
		funds.put(role.id, fund);
		connection.send(new Message(268).i(fund).i(0));
	}

	/** Gives the role a captive hero in a fief, taken from another lord. */
	public synchronized Hero capture(World.Role role, World.Fief fief, String name, String lord) {
		Hero hero = add(role, fief, name);
		hero.state = CAPTIVE;
		hero.lord = lord;
		return hero;
	}

	public synchronized Hero hero(World.Role role, int id) {
		for (Hero hero : heroes(role))
			if (hero.id == id)
				return hero;
		return null;
	}

	/** The role's candidates; they are drawn again once REFRESH_SECONDS have passed. */
	private List<Hero> candidates(World.Role role) {
		List<Hero> list = candidates.get(role.id);
		if (list == null || refreshIn(role) <= 0) {
			candidates.put(role.id, list = draw(2));
			drawn.put(role.id, System.currentTimeMillis());
		}
		return list;
	}

	/** Seconds until the role's candidates are drawn again. */
	private int refreshIn(World.Role role) {
		Long at = drawn.get(role.id);
		return at == null ? 0 : (int) (REFRESH_SECONDS - (System.currentTimeMillis() - at) / 1000);
	}

	/** Three new candidates, of growth from the given one up. */
	private List<Hero> draw(int growth) {
		List<Hero> list = new ArrayList<Hero>();
		for (int i = 0; i < 3; i++)
			list.add(new Hero(++lastHeroId, NAMES[(lastHeroId - 1) % NAMES.length], growth + i));
		return list;
	}

	/** How many heroes the role may hold: one for every five levels, at most twenty. */
	static int maxHeroes(World.Role role) {
		return Math.min(20, (role.level + 4) / 5);
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		switch (id) {
		case 30: // the candidates to recruit; answered as the candidate list (31)
			connection.send(candidateList(31, null, role));
			return true;
		case 32: { // recruit a candidate (fief, hero)
			int fief = in.readInt();
			int heroId = in.readInt();
			Hero hero = null;
			for (Hero candidate : candidates(role))
				if (candidate.id == heroId)
					hero = candidate;
			String error = null;
			if (hero == null || fief(role, fief) == null)
				error = "该将领已不在";
			else if (heroes(role).size() - stored(role) - captives(role) >= maxHeroes(role))
				error = "将领数量已满";
			else if (role.copper < hero.price())
				error = "铜钱不足";
			if (error == null) {
				role.copper -= hero.price();
				candidates(role).remove(hero);
				hero.fief = fief;
				hero.owner = role.id;
				hero.lord = role.name;
				heroes(role).add(hero);
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 1));
			}
			connection.send(candidateList(id, error, role));
			return true;
		}
		case 209: { // the famous heroes: every role's heroes by growth, ten a page (page from 1)
			int page = in.readInt();
			List<Hero> all = new ArrayList<Hero>();
			for (List<Hero> list : heroes.values())
				all.addAll(list);
			all.sort((a, b) -> b.growth - a.growth);
			int pages = Math.max(1, (all.size() + 9) / 10);
			page = Math.max(1, Math.min(page, pages));
			List<Hero> shown = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
			Message m = new Message(id).ok().i(page).i(pages).array(shown.size());
			for (Hero hero : shown) {
				World.Role owner = owners.get(hero.owner);
				m.present().s(owner.name).i(hero.growth).i(hero.attack).i(hero.level).i(hero.defense).s(hero.name);
				m.i(0).i(owner.nation).i(hero.hp).i(Math.min(6, hero.growth));
			}
			connection.send(m);
			return true;
		}
		case 42: { // train a hero (fief, hero, hours, paid in gold)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			int hours = in.readInt();
			boolean gold = in.readBoolean();
			int[] tier = null;
			for (int[] t : TRAINING)
				if (t[0] == hours)
					tier = t;
			int price = tier == null ? 0 : tier[1] * (gold ? 1 : hero == null ? 1 : hero.level);
			String error = null;
			if (hero == null || tier == null || hero.state != 0 || hero.training != 0)
				error = "将领正忙";
			else if (hero.level >= levelCap(role))
				error = "将领已达最高等级";
			else if (training(role) >= role.trainSlots)
				error = "没有空闲的训练位";
			else if (gold ? role.gold < price : role.copper < price)
				error = gold ? "黄金不足" : "铜钱不足";
			if (error == null) {
				if (gold)
					role.gold -= price;
				else
					role.copper -= price;
				hero.training = hours;
				hero.trainEnd = System.currentTimeMillis() + hours * 3600000L;
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 167: { // stop a hero's training (fief, hero); the whole hours trained count
			in.readInt();
			Hero hero = hero(role, in.readInt());
			String error = hero == null || hero.training == 0 ? "将领不在训练" : null;
			if (error == null) {
				long hours = (System.currentTimeMillis() - (hero.trainEnd - hero.training * 3600000L)) / 3600000L;
				hero.gain((int) hours * EXP_AN_HOUR * hero.expRate, levelCap(role));
				hero.training = 0;
				hero.trainEnd = 0;
				hero.expRate = 1;
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 89: { // the experience rate of a training hero (fief, hero, rate)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			int rate = in.readInt();
			int price = -1;
			for (int[] r : RATES)
				if (r[0] == rate)
					price = r[1];
			String error = hero == null || hero.training == 0 || price < 0 ? "将领不在训练" : role.gold < price ? "黄金不足" : null;
			if (error == null) {
				role.gold -= price;
				hero.expRate = rate;
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 200: { // one more training place, for the gold of the next place
			int price = -1;
			for (int[] p : PLACES)
				if (p[0] == role.trainSlots + 1)
					price = p[1];
			String error = price < 0 ? "训练位已达上限" : role.gold < price ? "黄金不足" : null;
			if (error == null) {
				role.gold -= price;
				role.trainSlots++;
				connection.send(World.resourcesPush(role));
				connection.send(World.profilePush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 23: { // an experience book for a hero (fief, hero, item)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			String code = Message.readString(in);
			Integer points = null;
			for (Object[] book : BOOKS)
				if (book[0].equals(code))
					points = (Integer) book[1];
			String error = null;
			if (hero == null || points == null)
				error = "无法使用";
			else if (hero.level >= levelCap(role))
				error = "将领等级已满";
			else if (!world.desk(ItemDesk.class).use(connection, role, code))
				error = "道具不足";
			if (error == null) {
				hero.gain(points, levelCap(role));
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 36: { // release a captive (fief, hero)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			String error = hero == null || hero.state != CAPTIVE ? "武将已逃脱" : null;
			if (error == null) {
				heroes(role).remove(hero);
				connection.send(change(hero, 3));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 34: { // persuade a captive to serve, for copper or gold (fief, hero, gold)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			boolean gold = in.readBoolean();
			int price = hero == null ? 0 : gold ? hero.level / 10 + role.level / 10 + 1 : hero.growth * 200;
			String error = null;
			if (hero == null || hero.state != CAPTIVE)
				error = "武将已逃脱";
			else if (hero.persuadeAt > System.currentTimeMillis())
				error = "还没到劝降时间";
			else if (heroes(role).size() - stored(role) - captives(role) >= maxHeroes(role))
				error = "将领数量已满";
			else if (gold ? role.gold < price : role.copper < price)
				error = gold ? "黄金不足" : "铜钱不足";
			if (error == null) {
				if (gold)
					role.gold -= price;
				else
					role.copper -= price;
				hero.state = 0;
				hero.lord = role.name;
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 2));
			}
			// not locked (escaped), visible (persuaded)
			connection.send(new Message(id).header(error).b(false).b(error == null));
			return true;
		}
		case 87: { // raise a hero's loyalty, for copper or gold (fief, hero, points, gold)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			int points = in.readInt();
			boolean gold = in.readBoolean();
			int price = hero == null ? 0 : gold ? points * (1 + role.level / 20) : points * (hero.level + 1) * 100;
			String error = null;
			if (hero == null || points <= 0 || hero.loyalty + points > 100)
				error = "无法提升忠诚";
			else if (gold ? role.gold < price : role.copper < price)
				error = gold ? "黄金不足" : "铜钱不足";
			if (error == null) {
				if (gold)
					role.gold -= price;
				else
					role.copper -= price;
				hero.loyalty += points;
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 263: { // a strength item for a hero (fief, hero, item)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			String code = Message.readString(in);
			Integer points = null;
			for (Object[] item : STRENGTH)
				if (item[0].equals(code))
					points = (Integer) item[1];
			String error = null;
			if (hero == null || points == null)
				error = "无法使用";
			else if (hero.strength >= hero.maxStrength)
				error = "将领体力已满";
			else if (!world.desk(ItemDesk.class).use(connection, role, code))
				error = "道具不足";
			if (error == null) {
				hero.strength = Math.min(hero.maxStrength, hero.strength + points);
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 182: { // put a piece of equipment on a hero, or take it off when the hero wears it (fief, hero, equipment)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			ItemDesk items = world.desk(ItemDesk.class);
			ItemDesk.Equip equip = items.equip(role, in.readInt());
			String error = null;
			if (hero == null || equip == null || equip.hero != 0 && equip.hero != hero.id)
				error = "无法装备";
			else if (equip.hero == 0 && hero.level < (Integer) equip.definition[8])
				error = "等级不足，不能装备";
			if (error == null) {
				if (equip.hero == hero.id) {
					equip.hero = 0;
				} else {
					for (ItemDesk.Equip worn : items.equips(role))
						if (worn.hero == hero.id && worn.definition[1].equals(equip.definition[1])) {
							worn.hero = 0;
							connection.send(ItemDesk.change(worn, 2));
						}
					equip.hero = hero.id;
				}
				connection.send(ItemDesk.change(equip, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 25: { // rebirth of a hero, for copper, items and the heroes named ("id,id,") (fief, hero, heroes)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			List<Hero> given = heroList(role, Message.readString(in));
			Object[] rule = hero == null ? null : rule(REBIRTHS, hero.rebirths + 1);
			ItemDesk items = world.desk(ItemDesk.class);
			String error = null;
			if (rule == null || given == null || given.contains(hero))
				error = "无法转生";
			else if (given.size() != (Integer) rule[4])
				error = "需要" + rule[4] + "个将领";
			else if (role.copper < (Integer) rule[1])
				error = "铜钱不足";
			else if (items.count(role, (String) rule[2]) < (Integer) rule[3])
				error = "道具不足";
			if (error == null) {
				role.copper -= (Integer) rule[1];
				items.take(connection, role, (String) rule[2], (Integer) rule[3]);
				for (Hero gone : given) {
					heroes(role).remove(gone);
					connection.send(change(gone, 3));
				}
				hero.rebirths++;
				hero.growth++;
				connection.send(World.resourcesPush(role));
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 168: { // a hero drinks the wines of its next drink (fief, hero, "")
			in.readInt();
			Hero hero = hero(role, in.readInt());
			Object[] rule = hero == null ? null : rule(WINES, hero.drinks + 1);
			ItemDesk items = world.desk(ItemDesk.class);
			String error = null;
			if (rule == null)
				error = "无法对酒";
			else if (items.count(role, (String) rule[1]) < (Integer) rule[2])
				error = "道具不足";
			if (error == null) {
				items.take(connection, role, (String) rule[1], (Integer) rule[2]);
				hero.drinks++;
				hero.attack += (Integer) rule[3];
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 342: { // a hero's next rank (fief, hero, heroes merged "id,id,", rate item, rate items used, the keep-rank item or null)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			List<Hero> given = heroList(role, Message.readString(in));
			String rateItem = Message.readString(in);
			int used = in.readInt();
			String keepItem = Message.readString(in);
			Object[] rule = hero == null ? null : rule(RANKS, hero.rank + 1);
			ItemDesk items = world.desk(ItemDesk.class);
			String error = null;
			if (rule == null || given == null || given.contains(hero))
				error = "无法升段";
			else if (given.size() != (Integer) rule[1])
				error = "需要" + rule[1] + "个将领";
			else if (used > 0 && !rule[2].equals(rateItem) || items.count(role, (String) rule[2]) < used
					|| keepItem != null && (!rule[3].equals(keepItem) || items.count(role, keepItem) < 1))
				error = "道具不足";
			if (error == null) {
				if (used > 0)
					items.take(connection, role, rateItem, used);
				if (keepItem != null)
					items.take(connection, role, keepItem, 1);
				for (Hero gone : given) {
					heroes(role).remove(gone);
					connection.send(change(gone, 3));
				}
				int rate = (Integer) rule[4] + (used > 0 ? (Integer) rule[5] : 0);
				if (random.nextInt(100) < rate) {
					hero.rank++;
					hero.attack += (Integer) rule[6];
					hero.defense += (Integer) rule[6];
					hero.hp += (Integer) rule[6];
				} else {
					error = "升段失败";
					if (keepItem == null && hero.rank > 0)
						hero.rank--;
				}
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 88: { // a hero learns a skill, for a skill book, bought when the role has none (fief, hero, skill)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			int skill = in.readInt();
			ItemDesk items = world.desk(ItemDesk.class);
			String error = null;
			if (hero == null || rule(SKILLS, skill) == null)
				error = "无法学习";
			else if (hero.state != 0)
				error = "将领正忙";
			else if (!items.use(connection, role, SKILL_BOOK))
				error = "道具不足";
			if (error == null) {
				forget(connection, role, hero);
				hero.skill = skill;
				connection.send(skillPush(role, rule(SKILLS, skill)));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 213: { // a hero forgets its skill (hero)
			Hero hero = hero(role, in.readInt());
			String error = hero == null || hero.skill == 0 ? "将领没有技能" : hero.state != 0 ? "将领正忙" : null;
			if (error == null)
				forget(connection, role, hero);
			connection.send(new Message(id).header(error));
			return true;
		}
		case 41: // a hero leads troops of the fief: those it led go back first (fief, hero, troop type, count)
		case 39: { // a hero gives its troops back to the fief (fief, hero)
			World.Fief fief = fief(role, in.readInt());
			Hero hero = hero(role, in.readInt());
			int type = id == 41 ? in.readInt() : 0;
			int count = id == 41 ? in.readInt() : 0;
			String error = null;
			if (fief == null || hero == null || hero.fief != fief.id)
				error = "将领不存在";
			else if (hero.state != 0)
				error = "将领正忙";
			else if (count < 0 || count > idle(fief, type) + (hero.troopType == type ? hero.troops : 0))
				error = "兵力不足";
			if (error == null) {
				if (hero.troops > 0)
					fief.troops.put(hero.troopType, idle(fief, hero.troopType) + hero.troops);
				if (count > 0)
					fief.troops.put(type, idle(fief, type) - count);
				fief.troops.values().removeIf(n -> n == 0);
				hero.troops = count;
				hero.troopType = count > 0 ? type : 0;
				Message troops = new Message(104).i(fief.id);
				World.troops(troops, fief);
				connection.send(troops);
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 35: { // use an item by its code: a recruit order draws new candidates (answered as 38)
			String code = Message.readString(in);
			Object[] fundItem = null;
			for (Object[] item : FUND_ITEMS)
				if (item[0].equals(code))
					fundItem = item;
			if (fundItem != null) { // a healing fund item fills the fund up to what it holds (answered as 44)
				String error = fund(role) >= FUND_A_LEVEL * role.level ? "治疗基金已满"
						: !world.desk(ItemDesk.class).take(connection, role, code, 1) ? "道具不足" : null;
				if (error == null)
					fund(connection, role, Math.min(FUND_A_LEVEL * role.level, fund(role) + (Integer) fundItem[1]));
				connection.send(new Message(44).header(error));
				return true;
			}
			int growth = RECRUIT.equals(code) ? 2 : RECRUIT_BEST.equals(code) ? 5 : 0;
			if (growth == 0)
				return false;
			String error = null;
			if (!world.desk(ItemDesk.class).use(connection, role, code))
				error = "道具不足";
			else
				candidates.put(role.id, draw(growth)); // a new draw, the time to the next one runs on
			connection.send(candidateList(38, error, role));
			return true;
		}
		case 219: { // heal all the wounded of a fief, for copper or gold (fief, gold)
			World.Fief fief = fief(role, in.readInt());
			boolean gold = in.readBoolean();
			int copperPrice = 0, goldPrice = 0;
			if (fief != null)
				for (Map.Entry<Integer, Integer> troop : fief.wounded.entrySet()) {
					copperPrice += healCopper(troop.getKey(), troop.getValue());
					goldPrice += healGold(troop.getKey(), troop.getValue(), role);
				}
			String error = fief == null || fief.wounded.isEmpty() ? "封地没有伤兵" : heal(connection, role, gold, copperPrice, goldPrice);
			if (error == null) {
				for (Map.Entry<Integer, Integer> troop : fief.wounded.entrySet())
					fief.troops.put(troop.getKey(), idle(fief, troop.getKey()) + troop.getValue());
				fief.wounded.clear();
				troopsChanged(connection, role, fief);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 21: // heal some wounded of a type, for copper or gold (fief, troop type, count, gold)
		case 262: { // dismiss some wounded of a type (fief, troop type, count)
			World.Fief fief = fief(role, in.readInt());
			int type = in.readInt();
			int count = in.readInt();
			boolean gold = id == 21 && in.readBoolean();
			Integer had = fief == null ? null : fief.wounded.get(type);
			String error = had == null || count <= 0 || count > had ? "伤兵不足" : null;
			if (error == null && id == 21)
				error = heal(connection, role, gold, healCopper(type, count), healGold(type, count, role));
			if (error == null) {
				fief.wounded.put(type, had - count);
				fief.wounded.values().removeIf(n -> n == 0);
				if (id == 21)
					fief.troops.put(type, idle(fief, type) + count);
				troopsChanged(connection, role, fief);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 214: { // dismiss some idle troops of a type (fief, troop type, count)
			World.Fief fief = fief(role, in.readInt());
			int type = in.readInt();
			int count = in.readInt();
			String error = fief == null || count <= 0 || count > idle(fief, type) ? "兵力不足" : null;
			if (error == null) {
				fief.troops.put(type, idle(fief, type) - count);
				fief.troops.values().removeIf(n -> n == 0);
				troopsChanged(connection, role, fief);
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 264: { // the famous heroes that appear in the world, and where
			Message m = new Message(id).ok().array(FAMOUS.length);
			for (Object[] famous : FAMOUS) {
				World.City city = world.city((Integer) famous[2]);
				m.present().i((Integer) famous[4]).present().i(0).i(0).i(0).i(0).i(0).i(city.id).i(0).s(city.name);
				m.i(city.nation).i(city.scale).i(city.x).i(city.y).b(false);
				m.s((String) famous[0]).i((Integer) famous[1]).i((Integer) famous[3]);
			}
			connection.send(m);
			return true;
		}
		case 311: { // the heroes' order in a fief, those named first ("id,id,..."); the rest keep theirs after them
			int fief = in.readInt();
			String order = Message.readString(in);
			List<Hero> named = new ArrayList<Hero>();
			if (order != null)
				for (String heroId : order.split(","))
					if (!heroId.trim().isEmpty()) {
						Hero hero = hero(role, Integer.parseInt(heroId.trim()));
						if (hero != null && hero.fief == fief && !named.contains(hero))
							named.add(hero);
					}
			heroes(role).removeAll(named);
			heroes(role).addAll(0, named);
			connection.send(new Message(id).ok());
			return true;
		}
		case 334: { // rename a hero (fief, hero, name)
			in.readInt();
			Hero hero = hero(role, in.readInt());
			String name = Message.readString(in);
			String error = hero == null ? "将领不存在" : name == null || name.trim().isEmpty() ? "名字不能为空" : null;
			if (error == null) {
				hero.name = name;
				connection.send(change(hero, 2));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 340: // store idle heroes (fief, "id,id,...")
		case 341: { // take stored heroes out (fief, "id,id,...")
			in.readInt();
			List<Hero> chosen = new ArrayList<Hero>();
			String error = null;
			for (String heroId : Message.readString(in).split(",")) {
				Hero hero = hero(role, Integer.parseInt(heroId.trim()));
				if (hero == null || hero.state != (id == 340 ? 0 : STORED))
					error = "将领正忙";
				chosen.add(hero);
			}
			if (error == null && id == 340 && stored(role) + chosen.size() > role.heroPlaces)
				error = "仓库已满";
			if (error == null)
				for (Hero hero : chosen) {
					hero.state = id == 340 ? STORED : 0;
					connection.send(change(hero, 2));
				}
			connection.send(new Message(id).header(error));
			return true;
		}
		default:
			return false;
		}
	}

	/** The highest level a hero of the role reaches (the role record's hero level cap). */
	static int levelCap(World.Role role) {
		return 10 + role.level;
	}

	private int training(World.Role role) {
		int n = 0;
		for (Hero hero : heroes(role))
			if (hero.training != 0)
				n++;
		return n;
	}

	/** The hero forgets its skill, if it has one, and the client is told (216). */
	private void forget(StandInServer.Connection connection, World.Role role, Hero hero) throws IOException {
		Object[] skill = rule(SKILLS, hero.skill);
		hero.skill = 0;
		if (skill != null)
			connection.send(skillPush(role, skill));
	}

	/** A skill changed (216): who of the role's heroes has it now. */
	private Message skillPush(World.Role role, Object[] skill) {
		Message m = new Message(216).present();
		skill(m, role, skill);
		return m;
	}

	/**
	 * A skill (the client's DungeonReader), after its own presence: description, condition, id, name, troop, the troop kind
	 * it belongs to, 0, 0, 0; whether it may be learnt; the role's heroes that have it.
	 */
	private void skill(Message m, World.Role role, Object[] skill) {
		m.present().s((String) skill[3]).s((String) skill[4]).i((Integer) skill[0]).s((String) skill[1]);
		m.i((Integer) skill[2]).i((Integer) skill[2]).i(0).i(0).i(0).b(true);
		List<Hero> with = new ArrayList<Hero>();
		for (Hero hero : heroes(role))
			if (hero.skill == (Integer) skill[0])
				with.add(hero);
		m.array(with.size());
		for (Hero hero : with)
			m.i(hero.id);
	}

	/** The heroes of a list of ids ("id,id,"), or null when one is not the role's idle hero. */
	private List<Hero> heroList(World.Role role, String ids) {
		List<Hero> list = new ArrayList<Hero>();
		if (ids != null)
			for (String heroId : ids.split(",")) {
				if (heroId.trim().isEmpty())
					continue;
				Hero hero = hero(role, Integer.parseInt(heroId.trim()));
				if (hero == null || hero.state != 0 || hero.training != 0)
					return null;
				list.add(hero);
			}
		return list;
	}

	/** The rule of a table for a step (its first value), or null. */
	private static Object[] rule(Object[][] table, int step) {
		for (Object[] rule : table)
			if ((Integer) rule[0] == step)
				return rule;
		return null;
	}

	/** The heal cost of a troop type the client reads (the troop types are the city desk's). */
	private static int healCost(int type) {
		int[] troop = CityDesk.troop(type);
		return troop == null ? 0 : troop[10];
	}

	/** The copper and the gold healing wounded troops takes (the client's Economy.scaleDown and expReward). */
	private static int healCopper(int type, int count) {
		return count * healCost(type) / 10;
	}

	private static int healGold(int type, int count, World.Role role) {
		return (count * healCost(type) + 999) / 1000 + role.level / 10;
	}

	/** Pays for healing: copper comes from the healing fund first. */
	private String heal(StandInServer.Connection connection, World.Role role, boolean gold, int copper, int goldPrice) throws IOException {
		int fromFund = gold ? 0 : Math.min(fund(role), copper);
		String error = pay(role, gold, copper - fromFund, goldPrice);
		if (error == null && fromFund > 0)
			fund(connection, role, fund(role) - fromFund);
		return error;
	}

	/** Pays copper or gold and tells the client (105); the refusal when the role has too little. */
	private static String pay(World.Role role, boolean gold, int copper, int goldPrice) {
		if (gold ? role.gold < goldPrice : role.copper < copper)
			return gold ? "黄金不足" : "铜钱不足";
		if (gold)
			role.gold -= goldPrice;
		else
			role.copper -= copper;
		return null;
	}

	/** The fief's wounded (99) and idle troops (104), and the resources (105), as they are now. */
	private static void troopsChanged(StandInServer.Connection connection, World.Role role, World.Fief fief) throws IOException {
		Message wounded = new Message(99).i(fief.id);
		wounded(wounded, fief);
		connection.send(wounded);
		Message troops = new Message(104).i(fief.id);
		World.troops(troops, fief);
		connection.send(troops);
		connection.send(World.resourcesPush(role));
	}

	/** The wounded troops of a fief (the client's PairReader): count, troop type. */
	private static void wounded(Message m, World.Fief fief) {
		m.array(fief.wounded.size());
		for (Map.Entry<Integer, Integer> troop : fief.wounded.entrySet())
			m.present().i(troop.getValue()).i(troop.getKey());
	}

	/** The idle troops of a type in a fief. */
	private static int idle(World.Fief fief, int type) {
		Integer n = fief.troops.get(type);
		return n == null ? 0 : n;
	}

	private int captives(World.Role role) {
		int n = 0;
		for (Hero hero : heroes(role))
			if (hero.state == CAPTIVE)
				n++;
		return n;
	}

	private int stored(World.Role role) {
		int n = 0;
		for (Hero hero : heroes(role))
			if (hero.state == STORED)
				n++;
		return n;
	}

	@Override
	public synchronized boolean writeArray(int index, World.Role role, Message m) {
		switch (index) {
		case 22: // the experience books (the client's TagDecoder): experience, item
			m.array(BOOKS.length);
			for (Object[] book : BOOKS)
				m.present().i((Integer) book[1]).s((String) book[0]);
			return true;
		case 23: // the training prices of each hero level (the client's CardRecordReader)
			m.array(MAX_LEVEL);
			for (int level = 1; level <= MAX_LEVEL; level++)
				m.present().i(0).i(0).i(level).i(TRAINING[1][1] * level).i(TRAINING[2][1]).i(TRAINING[0][1] * level);
			return true;
		case 24: // the experience rates (the client's PairRecordReader): rate, gold
			m.array(RATES.length);
			for (int[] rate : RATES)
				m.present().i(rate[0]).i(rate[1]);
			return true;
		case 25: // the training places (the client's ScoreRecordReader): gold, place
			m.array(PLACES.length);
			for (int[] place : PLACES)
				m.present().i(place[1]).i(place[0]);
			return true;
		case 18: // the skills
			m.array(SKILLS.length);
			for (Object[] skill : SKILLS)
				skill(m.present(), role, skill);
			return true;
		case 30: // the rebirths (the client's TimerDecoder): copper, items, item, hero kind, rebirth
			m.array(REBIRTHS.length);
			for (Object[] rule : REBIRTHS)
				m.present().l((Integer) rule[1]).i((Integer) rule[3]).s((String) rule[2]).i(1).i((Integer) rule[0]);
			return true;
		case 31: // the heroes a rebirth gives up (the client's BountyReader): rebirth, heroes
			m.array(REBIRTHS.length);
			for (Object[] rule : REBIRTHS)
				m.present().i((Integer) rule[0]).i((Integer) rule[4]);
			return true;
		case 32: // the drinks (the client's BundleDecoder): 0, hero kind, drink, the wines
			m.array(WINES.length);
			for (Object[] rule : WINES)
				m.present().l(0).i(1).i((Integer) rule[0]).array(1).present().s((String) rule[1]).i((Integer) rule[2]);
			return true;
		case 36: // what a rank takes (the client's QuestRecordReader): rank, keep-rank item, heroes, rate item, 0
			m.array(RANKS.length);
			for (Object[] rule : RANKS)
				m.present().i((Integer) rule[0]).s((String) rule[3]).i((Integer) rule[1]).s((String) rule[2]).i(0);
			return true;
		case 37: // the rates of a rank (the client's ChestRecordReader): rate an item adds, gain, 0, rank, rate
			m.array(RANKS.length);
			for (Object[] rule : RANKS)
				m.present().i((Integer) rule[5]).i((Integer) rule[6]).i(0).i((Integer) rule[0]).i((Integer) rule[4]);
			return true;
		case 26: // the trainings (the client's RankRecordReader): hours, kind (the same)
			m.array(TRAINING.length);
			for (int[] tier : TRAINING)
				m.present().i(tier[0]).i(tier[0]);
			return true;
		default:
			return false;
		}
	}

	@Override
	public synchronized boolean writeFiefArray(int index, World.Fief fief, Message m) {
		if (index == 3) {
			wounded(m, fief);
			return true;
		}
		if (index != 2)
			return false;
		List<Hero> in = new ArrayList<Hero>();
		for (List<Hero> list : heroes.values())
			for (Hero hero : list)
				if (hero.fief == fief.id)
					in.add(hero);
		m.array(in.size());
		for (Hero hero : in)
			hero.write(m.present());
		return true;
	}

	private static World.Fief fief(World.Role role, int id) {
		for (World.Fief fief : role.fiefs)
			if (fief.id == id)
				return fief;
		return null;
	}

	/** The candidates with the seconds to their next draw (the client's IndexedBonusResponse). */
	private Message candidateList(int id, String error, World.Role role) {
		List<Hero> list = candidates(role);
		Message m = new Message(id).header(error).i(refreshIn(role));
		m.array(list.size());
		for (Hero hero : list)
			hero.write(m.present());
		return m;
	}

	/** A hero of a fief changed (98): 1 joined, 2 changed, 3 left. */
	static Message change(Hero hero, int kind) {
		Message m = new Message(98).i(hero.fief).present();
		hero.write(m);
		return m.i(kind);
	}

	/** A hero: what the client shows of it. */
	public static class Hero {
		public final int id;
		public String name;
		/** The lord the hero serves (for a captive, the lord it was taken from). */
		public String lord;
		/** The fief the hero is in (0 for a candidate) and the id of its role. */
		public int fief;
		int owner;
		/** Growth, which also sets the recruit price. */
		public int growth;
		public int portrait = 1;
		/** 0 warrior, 1 strategist, 2 commander, 3 all-rounder. */
		public int job;
		public int level = 1;
		public int attack = 100;
		public int defense = 100;
		public int hp = 1000;
		/** Troops led and their type. */
		public int troops;
		public int troopType;
		/** 0 idle, 1 marching, 2 garrison, 3 training, 4 wounded, 5 captive, 10 stored. */
		public int state;
		public int strength = 100;
		public int maxStrength = 100;
		public int rebirths;
		public int drinks;
		/** Experience, and what the next level needs. */
		public int exp;
		/** Hours of the training the hero is in (0: none), its end (ms), and the experience rate. */
		public int training;
		public long trainEnd;
		public int expRate = 1;
		/** The hero's rank, and the skill it learnt (0: none). */
		public int rank;
		public int skill;
		/** For a captive: when it may be persuaded (ms), its loyalty, persuasions tried, rescues. */
		public long persuadeAt;
		public int loyalty;
		public int persuasions;
		public int rescues;

		Hero(int id, String name, int growth) {
			this.id = id;
			this.name = name;
			this.growth = growth;
			this.job = id % 4;
		}

		/** The experience the next level needs. */
		int nextExp() {
			return 100 * level;
		}

		/** Adds experience, levelling up while it reaches the next level, up to the cap. */
		void gain(int points, int cap) {
			exp += points;
			while (level < cap && exp >= nextExp()) {
				exp -= nextExp();
				level++;
			}
		}

		/** The copper a candidate costs (the client's Economy.scoreBonus). */
		int price() {
			return growth * 10;
		}

		/** In the order of the client's PlayerDecoder. */
		void write(Message m) {
			m.i(exp).i(troops).i(0).i(fief).i(growth).i(portrait).i(id).i(attack).i(0).i(job);
			m.l(0).i(level).i(loyalty).i(defense).i(0).i(persuasions);
			m.s(name).i(0).i(nextExp()).l(persuadeAt).l(0).s(lord);
			m.i(hp).i(0).i(1).i(0).i(rescues).i(state).i(strength).i(maxStrength);
			m.l(trainEnd).i(troopType).i(0).i(expRate).i(training).i(rebirths).b(true).i(0).i(0).i(drinks).i(0).i(rank);
		}
	}
}
