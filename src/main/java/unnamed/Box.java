/*
 * A plain record of six int fields filled by setters; each getter returns the stored value
 * unchanged, and nothing ties the fields to one another.
 */
package unnamed;

/**
 * Data decoded by StatsRecordReader: volume, depth, weight, power, height, width.
 */
public class Box {
	/**
	 * volume is stored as given, not computed from width, height and depth, so the dimensions and
	 * the volume can disagree.
	 */
	private int volume;
	private int depth;
	private int weight;
	private int power;
	private int height;
	private int width;

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
