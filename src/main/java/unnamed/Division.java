/*
 * Rounds prices up to whole units.
 */
package unnamed;

/**
 * Whole-unit division for prices.
 */
public class Division {

	/**
	 * The number of units needed to cover the amount, rounded up: 250 with 100 per unit gives 3.
	 */
	public static long ceilDivideByUnits(long amount, int unitSize) {
		// Adding unitSize minus one carries any remainder into an extra unit; a unitSize of zero
		// throws ArithmeticException.
		return (amount + unitSize - 1) / unitSize;
	}
}
