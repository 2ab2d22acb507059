/*
 * Two rounding helpers on a long amount: divide by 60 in double arithmetic, round half up with
 * Math.round, and optionally scale by ten. For example, 30 gives 0.5, which rounds to 1.
 */
package unnamed;

/**
 * Prestige that a nation donation earns: the donated amount in sixtieths, rounded; copper counts
 * ten times a unit of food.
 */
public class TimeConverter {

	/**
	 * The amount in sixtieths, rounded: 90 gives 2.
	 */
	public static long roundedMinutes(long amount) {
		return Math.round(amount / 60.0D);
	}

	/**
	 * Ten times roundedMinutes: 90 gives 20.
	 */
	public static long roundedMinutesScaled(long amount) {
		return roundedMinutes(amount) * 10;
	}
}
