/*
 * Two stateless static formulas, so callers use them without an instance.
 */
package unnamed;

/**
 * How many fiefs a lord may hold at a level, and what founding one more costs.
 */
public class Pricing {

	/**
	 * One fief, and one more for every ten levels: level 25 gives 3.
	 */
	public static int rankFor(int level) {
		// Integer division truncates toward zero: level 9 gives 1, level 10 gives 2, and level -15
		// gives 0.
		return 1 + level / 10;
	}

	/**
	 * The copper, and the same amount of food, for founding the fief with this number: the first
	 * is free, the second costs 50000, the third 100000.
	 */
	public static int priceFor(int fiefNumber) {
		// fiefNumber 0 gives -50000, and from 42951 on the product exceeds int range and wraps
		// negative.
		return 50000 * (fiefNumber - 1);
	}
}
