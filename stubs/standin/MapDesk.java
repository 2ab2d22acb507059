package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's server): the world map. It answers the map's
 * area around a tile (the cities on it), a field tile, and the search for a city by name, and puts
 * the cities into the login snapshot.
 */
public class MapDesk extends Desk {

	/** How far from the asked tile the cities of an area reach, in tiles. */
	static final int AREA = 40;

	MapDesk(World world) {
		super(world);
	}

	@Override
	public boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		switch (id) {
		case 63: { // the map's area around a tile (fief id, x, y)
			in.readInt();
			int x = in.readInt();
			int y = in.readInt();
			world.desk(WarDesk.class).watch(role, x, y);
			connection.send(area(id, x, y));
			return true;
		}
		case 132: { // a field tile (x, y): the armies that hold it
			in.readInt();
			in.readInt();
			connection.send(new Message(id).ok().array(0));
			return true;
		}
		case 256: { // a city by its name
			String name = Message.readString(in);
			World.City city = null;
			for (World.City c : world.cities)
				if (c.name.equals(name))
					city = c;
			Message m = new Message(id).ok();
			if (city == null)
				m.b(false);
			else
				cityRow(m.present(), city);
			connection.send(m);
			return true;
		}
		case 12: { // the lord's levy of a city (city id)
			World.City city = world.city(in.readInt());
			String error = city == null || role == null || !role.name.equals(city.lord) ? "城主才能进行城主征收"
					: city.copper == 0 && city.food == 0 ? "没有可征收的资源" : null;
			Message m = new Message(id).header(error);
			if (error == null) {
				role.copper += city.copper;
				role.food += city.food;
				m.l(city.copper).i(fiefs(city)).l(city.food).l(0).l(0);
				city.copper = 0;
				city.food = 0;
				connection.send(World.resourcesPush(role));
			}
			connection.send(GameServer.pad(m));
			return true;
		}
		case 15: { // the nation's levy of a city (city id): half for the nation, half for the levier
			World.City city = world.city(in.readInt());
			String error = city == null || role == null || city.nation != role.nation ? "只能征收本国的城池"
					: city.copper == 0 && city.food == 0 ? "没有可征收的资源" : null;
			Message m = new Message(id).header(error);
			if (error == null) {
				long copper = city.copper / 2;
				long food = city.food / 2;
				role.copper += city.copper - copper;
				role.food += city.food - food;
				m.l(copper).i(fiefs(city)).l(food).l(city.copper - copper).l(city.food - food);
				city.copper = 0;
				city.food = 0;
				connection.send(World.resourcesPush(role));
			}
			connection.send(GameServer.pad(m));
			return true;
		}
		case 13: // repair a city's wall with copper (city id, points): 60 copper a point
		case 24: // with gold: 1 gold for 10 points
		case 8: // repair its road with copper: 360 copper a point
		case 11: { // with gold: 1 gold for 3 points
			World.City city = world.city(in.readInt());
			int points = in.readInt();
			boolean wall = id == 13 || id == 24;
			boolean gold = id == 24 || id == 11;
			long cost = id == 13 ? 60L * points : id == 8 ? 360L * points : (points + (wall ? 9 : 2)) / (wall ? 10 : 3);
			String error = city == null || role == null || points <= 0 ? "无法修复"
					: points > (wall ? city.wallMax - city.wall : city.roadMax - city.road) ? "超过可修复的点数"
					: (gold ? role.gold : role.copper) < cost ? (gold ? "黄金不足" : "铜钱不足") : null;
			if (error == null) {
				if (gold)
					role.gold -= cost;
				else
					role.copper -= cost;
				if (wall)
					city.wall += points;
				else
					city.road += points;
				connection.send(World.resourcesPush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 14: { // a page of a city's fiefs (city id, page; 0 is the first)
			World.City city = world.city(in.readInt());
			int page = Math.max(1, in.readInt());
			List<World.Fief> fiefs = new ArrayList<World.Fief>();
			Map<World.Fief, World.Role> owners = new HashMap<World.Fief, World.Role>();
			for (World.Role owner : world.roles())
				for (World.Fief fief : owner.fiefs)
					if (city != null && fief.city == city.id) {
						fiefs.add(fief);
						owners.put(fief, owner);
					}
			int pages = Math.max(1, (fiefs.size() + PAGE - 1) / PAGE);
			page = Math.min(page, pages);
			List<World.Fief> shown = fiefs.subList(Math.min(fiefs.size(), (page - 1) * PAGE), Math.min(fiefs.size(), page * PAGE));
			Message m = new Message(id).header(city == null ? "没有这个城池" : null).i(page).i(pages).array(shown.size());
			for (World.Fief fief : shown)
				fiefRow(m.present(), fief, owners.get(fief));
			connection.send(m);
			return true;
		}
		case 17: { // found a fief in a city of the lord's nation (city id), for copper and food
			World.City city = world.city(in.readInt());
			long price = 50000L * role.fiefs.size();
			String error = city == null || city.nation != role.nation ? "只能在本国的城池开辟封地"
					: fiefIn(role, city) != null ? "该城池已有你的封地"
					: role.fiefs.size() >= 1 + role.level / 10 ? "封地数量已达上限"
					: role.copper < price ? "铜钱不足" : role.food < price ? "粮食不足" : null;
			if (error == null) {
				role.copper -= price;
				role.food -= price;
				World.Fief fief = world.addFief(role, city);
				connection.send(fiefPush(fief, 1));
				connection.send(World.resourcesPush(role));
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		case 29: { // expel a fief from a city of the lord's nation (city id, fief id): it moves to its own nation's city
			World.City city = world.city(in.readInt());
			int fiefId = in.readInt();
			World.Fief fief = null;
			World.Role owner = null;
			for (World.Role r : world.roles())
				for (World.Fief f : r.fiefs)
					if (f.id == fiefId) {
						fief = f;
						owner = r;
					}
			String error = city == null || fief == null || fief.city != city.id ? "该封地不在这个城池"
					: city.nation != role.nation ? "只能驱逐本国城池里的封地"
					: owner == role ? "不能驱逐自己的封地"
					: owner.nation == role.nation ? "不能驱逐本国的封地" : null;
			if (error == null) {
				World.City home = world.capital(owner.nation);
				fief.city = home.id;
				fief.x = home.x + 1 + owner.id % 6 + owner.fiefs.indexOf(fief);
				fief.y = home.y + 2 + owner.id / 6 % 6;
			}
			connection.send(new Message(id).header(error));
			return true;
		}
		default:
			return false;
		}
	}

	/** The role's fief in a city, or null. */
	static World.Fief fiefIn(World.Role role, World.City city) {
		for (World.Fief fief : role.fiefs)
			if (fief.city == city.id)
				return fief;
		return null;
	}

	/** A fief of the role changed (163, the client's SnapshotRequestReader): 1 added, 2 changed, 3 gone. */
	Message fiefPush(World.Fief fief, int kind) {
		Message m = new Message(163).present();
		world.fief(m, fief);
		return m.i(kind);
	}

	/** Fiefs on a page of a city's fief list. */
	static final int PAGE = 12;

	/** A fief of a city's list (the client's StatsDecoder), with its owner's level and name. */
	static void fiefRow(Message m, World.Fief fief, World.Role owner) {
		m.i(fief.city).s(null).i(fief.id).s(fief.name).i(fief.level).i(owner.level).s(owner.name).i(0).i(fief.x).i(fief.y);
	}

	@Override
	public boolean writeArray(int index, World.Role role, Message m) {
		if (index == 5) { // the cities on the small map: id, nation, x, y, name shown
			m.array(world.cities.size());
			for (World.City city : world.cities)
				m.present().i(city.id).i(city.nation).i(city.x).i(city.y).b(city.nation != 0);
			return true;
		}
		if (index == 16) { // the kinds of field on the map: name, gains, the level to plunder one, kind
			m.array(FIELD_KINDS);
			for (int kind = 1; kind <= FIELD_KINDS; kind++)
				m.present().s(null).b(false).i(fieldLevel(kind)).i(kind);
			return true;
		}
		return false;
	}

	/** The kinds of field the map's terrain has (1 to 8; 9 to 11 can't be entered). */
	static final int FIELD_KINDS = 8;

	/** The lord's level needed to plunder a field of that kind. */
	static int fieldLevel(int kind) {
		return 1 + (kind - 1) * 5;
	}

	/**
	 * The area reply (the client's MultiListResponseReader): mode, flags, the tiles with a battle on
	 * them, the cities near the tile, the marches, and the sweep targets.
	 */
	Message area(int id, int x, int y) {
		Message m = new Message(id).ok().i(0).i(0);
		List<int[]> battles = world.desk(WarDesk.class).battleTiles();
		m.array(battles.size());
		for (int[] tile : battles)
			m.present().i(tile[0]).i(tile[1]);
		int near = 0;
		for (World.City city : world.cities)
			if (Math.abs(city.x - x) <= AREA && Math.abs(city.y - y) <= AREA)
				near++;
		m.array(near);
		for (World.City city : world.cities)
			if (Math.abs(city.x - x) <= AREA && Math.abs(city.y - y) <= AREA)
				city(m.present(), city);
		List<WarDesk.March> marches = world.desk(WarDesk.class).marchesNear(x, y, AREA);
		m.array(marches.size());
		for (WarDesk.March march : marches) // (the client's ShopItemDecoder)
			m.present().l(march.endsAt).s(march.role.name).i(march.id).s(null).l(march.startedAt).i(march.from.x).i(march.from.y)
					.i(march.x).i(march.y).i(1);
		m.array(0);
		return m;
	}

	/** The terrain of the map (the client's map.bin: 282 by 282 tiles, two a byte), read once. */
	private static byte[] terrain;

	/** The kind of field at a tile (0 where there is none). */
	synchronized int terrain(int x, int y) {
		if (terrain == null) {
			terrain = new byte[282 * 282 / 2];
			try (java.io.InputStream in = MapDesk.class.getResourceAsStream("/map/map.bin")) {
				if (in != null)
					new DataInputStream(in).readFully(terrain);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		if (x < 0 || y < 0 || x >= 282 || y >= 282)
			return 0;
		int cell = x * 282 + y;
		int kind = cell % 2 == 0 ? (terrain[cell / 2] & 0xF0) >> 4 : terrain[cell / 2] & 0x0F;
		return kind > FIELD_KINDS ? 0 : kind;
	}

	/** The fiefs that stand in a city. */
	int fiefs(World.City city) {
		int n = 0;
		for (World.Role role : world.roles())
			for (World.Fief fief : role.fiefs)
				if (fief.city == city.id)
					n++;
		return n;
	}

	/** A city (the client's PlayerDetailDecoder). */
	void city(Message m, World.City city) {
		World.Role lord = null;
		for (World.Role role : world.roles())
			if (role.name.equals(city.lord))
				lord = role;
		m.s(null).l(city.copper).l(city.food);
		m.i(city.id).s(city.name).i(city.scale).i(fiefs(city));
		int garrison = 0;
		for (WarDesk.March march : world.desk(WarDesk.class).garrisons(city))
			garrison += march.heroes.size();
		m.i(garrison).i(lord == null ? 0 : lord.level).s(city.lord).i(0).s("无").i(0); // garrison, lord's level, lord, -, no lord
		m.i(0).i(0).i(city.roadMax).i(city.wallMax); // garrison room, fief room (0 no limit)
		m.l(0).s(city.nation == 0 ? "" : World.NATIONS[city.nation - 1][2]).l(0); // the nation's name again, before its flag in a lord's city list
		m.i(city.nation).s(city.nation == 0 ? "" : World.NATIONS[city.nation - 1][2]);
		m.i(city.road).i(city.tax).i(city.wall);
		m.i(city.x).i(city.y).b(false).b(false).s(null).i(0);
	}

	/** A city row (the client's SizeReader2): fiefs, -, -, -, -, id, -, name, nation, scale, x, y. */
	void cityRow(Message m, World.City city) {
		m.i(fiefs(city)).i(0).i(0).i(0).i(0).i(city.id).i(0).s(city.name);
		m.i(city.nation).i(city.scale).i(city.x).i(city.y).b(false);
	}
}
