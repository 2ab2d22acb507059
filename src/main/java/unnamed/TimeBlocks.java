/*
 * Each method is a ceiling division of a seconds count: adding the divisor minus one before
 * integer division rounds any partial block up. The fifteen-minute price is then multiplied by 2
 * or 3 for the later variants.
 */
package unnamed;

/**
 * Turns a remaining time in seconds into a count of started time blocks, the gold price of
 * finishing it at once.
 */
public class TimeBlocks {

	/**
	 * Started five-minute blocks in the given seconds: 0 gives 0, 1 to 300 give 1, 301 gives 2.
	 */
	public static int fiveMinuteBlocks(long seconds) {
		// The long result is cast to int, so the block count must fit in an int.
		return (int) ((seconds + 299) / 300);
	}

	/**
	 * Gold to finish a level-0 job at once: one per started fifteen minutes, so 1 to 900 give 1.
	 */
	public static int fifteenMinuteCost(long seconds) {
		return (int) ((seconds + 899) / 900);
	}

	/**
	 * Gold to finish a level-1 job at once: two per started fifteen minutes.
	 */
	public static int fifteenMinuteBlocks(long seconds) {
		return 2 * fifteenMinuteCost(seconds);
	}

	/**
	 * Gold to finish a job of any higher level at once: three per started fifteen minutes.
	 */
	public static int fifteenMinuteUnits(long seconds) {
		return 3 * fifteenMinuteCost(seconds);
	}
}
