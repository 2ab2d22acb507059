/*
 * Counts frames up to a random target between min and max; both are given in seconds and converted
 * to frame counts using GameView.frameIntervalMs.
 */
package unnamed;

import java.util.Random;

public class RandomTimer {

	public RandomTimer(int min, int max) {
		random = new Random();
		this.min = (min * 1000) / GameView.frameIntervalMs;
		this.max = (max * 1000) / GameView.frameIntervalMs;
	}

	public int roll() {
		counter = 0;
		// The >>> 1 shift makes the value non-negative, so the target falls in min..max inclusive:
		// min 20 and max 30 give 20 plus a value from 0 to 10.
		target = min + (random.nextInt() >>> 1) % ((max + 1) - min);
		return target;
	}

	public boolean isDone() {
		return counter == target;
	}

	/**
	 * Returns true once the counter has reached the target; a timer that was never rolled has
	 * target 0 and is done at once.
	 */
	public boolean tick() {
		if (counter < target) {
			counter++;
			return false;
		} else {
			return true;
		}
	}

	private int min;

	private int max;

	private int target;

	private int counter;

	private Random random;
}
