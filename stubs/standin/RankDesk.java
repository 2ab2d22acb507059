package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (not the game's server): the rankings, worked out from the
 * state at the time they are asked for. Roles rank by level, then exp, then who came first;
 * heroes by level, then growth; nations by cities, then members; legions by war merit (as
 * LegionDesk ranks them).
 */
public class RankDesk extends Desk {

	public RankDesk(World world) {
		super(world);
	}

	/** Every role in rank order, each given its place. */
	public List<World.Role> players() {
		List<World.Role> roles = world.roles();
		roles.sort((a, b) -> a.level != b.level ? b.level - a.level : a.exp != b.exp ? b.exp - a.exp : a.id - b.id);
		for (int i = 0; i < roles.size(); i++)
			roles.get(i).rank = i + 1;
		return roles;
	}

	@Override
	public synchronized boolean answer(StandInServer.Connection connection, World.Role role, int id, DataInputStream in) throws IOException {
		if (role == null)
			return false;
		switch (id) {
		case 172: { // the players (name, page, page size, -)
			Message.readString(in);
			int page = in.readInt();
			int size = in.readInt();
			List<World.Role> players = players();
			Message m = page(id, page, size, players.size());
			for (World.Role player : shown(players, m))
				World.profile(m.present(), player);
			connection.send(m);
			return true;
		}
		case 170: { // the heroes (name, page, page size, -, -)
			Message.readString(in);
			int page = in.readInt();
			int size = in.readInt();
			List<Object[]> heroes = new ArrayList<Object[]>();
			for (World.Role owner : world.roles())
				for (HeroDesk.Hero hero : world.desk(HeroDesk.class).heroes(owner))
					heroes.add(new Object[] { hero, owner });
			heroes.sort((a, b) -> {
				HeroDesk.Hero x = (HeroDesk.Hero) a[0], y = (HeroDesk.Hero) b[0];
				return x.level != y.level ? y.level - x.level : y.growth - x.growth;
			});
			Message m = page(id, page, size, heroes.size());
			int place = (Math.max(1, page) - 1) * size;
			for (Object[] entry : shown(heroes, m)) { // the client's BoundsReader
				HeroDesk.Hero hero = (HeroDesk.Hero) entry[0];
				m.present().i(hero.growth).i(hero.level).s(hero.name).i(0).i(hero.job).i(hero.defense).s(((World.Role) entry[1]).name)
						.i(hero.attack).i(Math.min(6, hero.growth)).i(++place);
			}
			connection.send(m);
			return true;
		}
		case 174: { // the nations (name, page, page size, -)
			Message.readString(in);
			int page = in.readInt();
			int size = in.readInt();
			List<int[]> nations = new ArrayList<int[]>(); // id, cities, members
			for (String[] nation : World.NATIONS) {
				int n = Integer.parseInt(nation[0]), cities = 0, members = 0;
				for (World.City city : world.cities)
					if (city.nation == n)
						cities++;
				for (World.Role r : world.roles())
					if (r.nation == n)
						members++;
				nations.add(new int[] { n, cities, members });
			}
			nations.sort((a, b) -> a[1] != b[1] ? b[1] - a[1] : a[2] != b[2] ? b[2] - a[2] : a[0] - b[0]);
			Message m = page(id, page, size, nations.size());
			int place = (Math.max(1, page) - 1) * size;
			for (int[] nation : shown(nations, m)) // the client's InfoReader: cities, -, name, members, rank, -, -, wins, win rate
				m.present().i(nation[1]).s(null).s(World.NATIONS[nation[0] - 1][2]).i(nation[2]).i(++place).i(0).i(0).i(0).i(0);
			connection.send(m);
			return true;
		}
		case 295: { // the legions (-, page, page size)
			in.readInt();
			int page = in.readInt();
			int size = in.readInt();
			List<LegionDesk.Legion> legions = new ArrayList<LegionDesk.Legion>(world.desk(LegionDesk.class).legions());
			legions.sort((a, b) -> a.merit != b.merit ? Long.compare(b.merit, a.merit) : a.id - b.id);
			Message m = page(id, page, size, legions.size());
			int place = (Math.max(1, page) - 1) * size;
			for (LegionDesk.Legion legion : shown(legions, m)) // the client's StatsReader: -, name, members, nation, war merit, rank
				m.present().i(0).s(legion.name).i(legion.members.size()).i(legion.nation).l(legion.merit).i(++place);
			connection.send(m);
			return true;
		}
		default:
			return false;
		}
	}

	private int page, size;

	/** A page's header: the page, its size, the pages; then the array of the page's entries follows. */
	private Message page(int id, int page, int size, int total) {
		this.size = Math.max(1, size);
		int pages = Math.max(1, (total + this.size - 1) / this.size);
		this.page = Math.max(1, Math.min(page, pages));
		return new Message(id).ok().i(this.page).i(this.size).i(pages);
	}

	/** The entries of the page the header was written for, with the array's length written. */
	private <T> List<T> shown(List<T> all, Message m) {
		List<T> shown = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
		m.array(shown.size());
		return shown;
	}
}
