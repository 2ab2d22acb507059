/*
 * Static arithmetic helpers that divide a long by a fixed step in floating point, round with
 * Math.round and scale the result, plus a level-based percentage. Math.round takes halves upward:
 * roundedTensTimesThree(15) divides to 1.5, rounds to 2 and returns 6, while -15 gives -1.5, which
 * rounds to -1 and returns -3.
 */
package unnamed;

/**
 * Resource rates of the market and the nation: amounts rounded to whole steps, and the per-level
 * bonus of a gold package.
 */
public class Units {

	/**
	 * The amount in thirds, rounded, times ten: 31 gives 100.
	 */
	public static long roundedThirdsTimesTen(long amount) {
		return Math.round(amount / 3.0D) * 10;
	}

	/**
	 * The amount in twenty-fifths, rounded: 260 gives 10.
	 */
	public static long roundedTwentyFifths(long amount) {
		return Math.round(amount / 25.0D);
	}

	/**
	 * The amount in tens, rounded, times twenty-five: 41 gives 100.
	 */
	public static long roundedTensTimesTwentyFive(long amount) {
		return Math.round(amount / 10.0D) * 25;
	}

	/**
	 * The amount in tens, rounded, times three: 41 gives 12.
	 */
	public static long roundedTensTimesThree(long amount) {
		return Math.round(amount / 10.0D) * 3;
	}

	/**
	 * One hundred plus the level as a percent bonus: level 20 gives 120.
	 */
	public static long percentBonus(long level) {
		return 100 + level;
	}

	/**
	 * Three times percentBonus: level 20 gives 360.
	 */
	public static long tripledPercentBonus(long level) {
		return 3 * percentBonus(level);
	}
}
