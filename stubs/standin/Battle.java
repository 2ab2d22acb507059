package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (not the game's server): one fight between two sides, worked out
 * from their troops, and the battle script the client plays it back from (its BattleScript): a
 * title line, the field, the stage counters, the result, the gains, the item gains, the attacking
 * and the defending groups, the two sides' troops, then timed events (placing the units, each
 * attack, the troops left after it).
 */
public class Battle {

	/** A hero (or a defending troop) in a fight. */
	public static class Fighter {
		public final String name;
		public final int level;
		public final int troops;
		public final int troopType;
		public final int attack;
		public final int defense;
		/** Worked out by the fight: troops lost, enemy troops killed, experience gained. */
		public int lost;
		public int kills;
		public int exp;

		public Fighter(String name, int level, int troops, int troopType, int attack, int defense) {
			this.name = name;
			this.level = level;
			this.troops = troops;
			this.troopType = Math.max(0, Math.min(6, troopType));
			this.attack = attack;
			this.defense = defense;
		}
	}

	public final String key;
	public final String attackerName;
	public final String defenderName;
	public final List<Fighter> attackers;
	public final List<Fighter> defenders;
	public final boolean attackerWon;
	/** What the attacker gains: copper and food taken, experience, war merit. */
	public long copper;
	public long food;
	public int exp;
	public int merit;

	/**
	 * Fights it out: the side whose troops times attack (defense for the defenders) is greater
	 * wins, the defenders on a tie; the losers lose all their troops, the winners the share of
	 * theirs that the losers' strength bears to their own, halved.
	 */
	public Battle(String key, String attackerName, List<Fighter> attackers, String defenderName, List<Fighter> defenders) {
		this.key = key;
		this.attackerName = attackerName;
		this.defenderName = defenderName;
		this.attackers = attackers;
		this.defenders = defenders;
		long attack = 0, defense = 0;
		for (Fighter f : attackers)
			attack += (long) f.troops * f.attack;
		for (Fighter f : defenders)
			defense += (long) f.troops * f.defense;
		attackerWon = attack > defense;
		List<Fighter> winners = attackerWon ? attackers : defenders;
		List<Fighter> losers = attackerWon ? defenders : attackers;
		long strong = Math.max(1, Math.max(attack, defense));
		long weak = Math.min(attack, defense);
		int killed = 0, lostByWinners = 0;
		for (Fighter f : losers) {
			f.lost = f.troops;
			killed += f.lost;
		}
		for (Fighter f : winners) {
			f.lost = (int) (f.troops * weak / strong / 2);
			lostByWinners += f.lost;
		}
		share(winners, killed);
		share(losers, lostByWinners);
		for (Fighter f : attackers)
			f.exp = f.kills / 10 + (attackerWon ? 10 : 2);
		for (Fighter f : defenders)
			f.exp = f.kills / 10 + (attackerWon ? 2 : 10);
	}

	/** Shares the enemy troops killed out among a side by its troops. */
	private static void share(List<Fighter> side, int killed) {
		int troops = 0;
		for (Fighter f : side)
			troops += f.troops;
		int left = killed;
		for (int i = 0; i < side.size(); i++) {
			Fighter f = side.get(i);
			f.kills = i == side.size() - 1 ? left : troops == 0 ? 0 : killed * f.troops / troops;
			left -= f.kills;
		}
	}

	/** The troops a side has left. */
	public static int left(List<Fighter> side) {
		int n = 0;
		for (Fighter f : side)
			n += f.troops - f.lost;
		return n;
	}

	/** The script as one side sees it (the attacker, or the defender). */
	public String script(boolean forAttacker) {
		boolean won = forAttacker == attackerWon;
		StringBuilder s = new StringBuilder();
		s.append(key).append("\r\n");
		s.append("战场|12,6\r\n");
		// counters: team 1 (the attackers) carries off the copper and food it took
		s.append("1_").append(forAttacker ? 1 : 0).append('_').append(attackerWon ? 1 : 0).append("_10_");
		s.append(copper).append('_').append(food).append('_').append(copper).append('_').append(food).append("\r\n");
		s.append(won ? "胜利" : "失败").append("\r\n");
		if (forAttacker)
			s.append(copper).append('|').append(food).append('|').append(exp).append('|').append(merit).append("\r\n");
		else
			s.append("0|0|0|0\r\n");
		s.append("\r\n");
		s.append("1_1_").append(attackerName).append("_0:").append(units(attackers, 1)).append("\r\n");
		s.append("1_2_").append(defenderName).append("_0:").append(units(defenders, 11)).append("\r\n");
		int attackTroops = 0, defenseTroops = 0;
		for (Fighter f : attackers)
			attackTroops += f.troops;
		for (Fighter f : defenders)
			defenseTroops += f.troops;
		s.append(attackTroops).append(':').append(defenseTroops).append("\r\n");
		// at 0.5 s the units take their places in the rows the screen shows (the fourth to the
		// sixth: the first lie under its top bar), the attackers on the left facing right
		StringBuilder place = new StringBuilder();
		for (int i = 0; i < attackers.size(); i++)
			place.append(i + 1).append('_').append(2).append(',').append(3 + i % 3).append("_3|");
		for (int i = 0; i < defenders.size(); i++)
			place.append(11 + i).append('_').append(9).append(',').append(3 + i % 3).append("_7|");
		s.append("5:").append(place).append("\r\n");
		// then every attacker strikes a defender, every defender strikes back, and the troops left
		// are shown
		int time = 15;
		for (int i = 0; i < attackers.size() && !defenders.isEmpty(); i++, time += 15)
			s.append(time).append(":::").append(i + 1).append('_').append(11 + i % defenders.size()).append("_0_0\r\n");
		for (int i = 0; i < defenders.size() && !attackers.isEmpty(); i++, time += 15)
			s.append(time).append(":::").append(11 + i).append('_').append(1 + i % attackers.size()).append("_0_0\r\n");
		StringBuilder flags = new StringBuilder();
		for (int i = 0; i < attackers.size(); i++)
			flags.append(i + 1).append('_').append(attackers.get(i).troops - attackers.get(i).lost).append('|');
		for (int i = 0; i < defenders.size(); i++)
			flags.append(11 + i).append('_').append(defenders.get(i).troops - defenders.get(i).lost).append('|');
		s.append(time).append("::::").append(flags).append("\r\n");
		return s.toString();
	}

	/** A side's units: position, name, attack, troop type, troops, level, lost, kills, experience, pace, aura. */
	private static String units(List<Fighter> side, int first) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < side.size(); i++) {
			Fighter f = side.get(i);
			if (i > 0)
				s.append('|');
			s.append(first + i).append('_').append(f.name).append('_').append(f.attack).append('_').append(f.troopType).append('_');
			s.append(f.troops).append('_').append(f.level).append('_').append(f.lost).append('_').append(f.kills).append('_');
			s.append(f.exp).append("_2_0");
		}
		return s.toString();
	}

	/** The script in pieces short enough for the wire (the client joins them). */
	public List<String> pieces(boolean forAttacker) {
		String script = script(forAttacker);
		List<String> pieces = new ArrayList<String>();
		for (int i = 0; i < script.length(); i += 8000)
			pieces.add(script.substring(i, Math.min(script.length(), i + 8000)));
		return pieces;
	}
}
