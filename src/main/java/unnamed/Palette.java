/*
 * Pairs an int count with a SweepSelection array; count is not tied to colors.length, so the two
 * can disagree when set separately.
 */
package unnamed;

/**
 * Data decoded by MailReader: count, colors.
 */
public class Palette {
	private int count;
	private SweepSelection[] colors;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public SweepSelection[] getColors() {
		return colors;
	}

	public void setColors(SweepSelection[] colors) {
		this.colors = colors;
	}
}
