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
		return (int) ((seconds + 299) / 300);
	}
}
