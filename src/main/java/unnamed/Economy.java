/*
 * Computes a fief's hero limit and the copper and gold costs of healing, hiring, loyalty and
 * captives from the lord's level and a hero's vigor or wins. All of it is integer arithmetic that
 * drops fractions.
 */
package unnamed;

/**
 * Hero limits of a fief.
 */
public class Economy {

	/**
	 * Heroes a fief can hold at the lord's level: five, and one more for every ten levels.
	 */
	public static int slotsFor(int level) {
		return 5 + level / 10;
	}

	/**
	 * Copper to heal count wounded troops whose heal cost is given per ten troops.
	 */
	public static int scaleDown(int count, int healCost) {
		return count * healCost / 10;
	}

	/**
	 * Gold to heal count wounded troops at once: one gold per started thousand of the heal cost,
	 * and one more for every ten lord levels.
	 */
	public static int expReward(int count, int healCost, int level) {
		// Adding 999 rounds the thousands up: 25 troops at cost 40 make 1000, giving 1, while 1001
		// would give 2; level 37 then adds 3, for 4.
		return (count * healCost + 999) / 1000 + level / 10;
	}

	/**
	 * Copper to take on a candidate hero: ten for every point of its vigor.
	 */
	public static int scoreBonus(Hero hero) {
		return hero.getVigor() * 10;
	}

	/**
	 * Copper for count loyalty points of a hero: a hundred per point and hero level.
	 */
	public static int rawYield(Hero hero, int count) {
		// Uses getWins() plus one as the multiplier, so a hero with 0 wins costs 100 per point.
		return count * (hero.getWins() + 1) * 100;
	}

	/**
	 * Gold for count loyalty points: one per point, and one more per point for every twenty lord
	 * levels.
	 */
	public static int countFor(Hero hero, int level, int count) {
		return count * (1 + level / 20);
	}

	/**
	 * Copper to win over a captive: twice its vigor, in hundreds.
	 */
	public static int doubleScore(Hero hero) {
		return hero.getVigor() * 2 * 100;
	}

	/**
	 * Gold to win over a captive at once: one per ten levels of the captive and of the lord, and
	 * one more.
	 */
	public static int goldReward(Hero hero, int level) {
		// Each term is floored on its own: 19 wins at level 19 give 1 + 1 + 1 = 3, not the 4 that
		// flooring the sum would give.
		return hero.getWins() / 10 + level / 10 + 1;
	}
}
