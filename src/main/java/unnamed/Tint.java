/*
 * Plain mutable holder of five int values, each 0 until its setter is called; nothing checks
 * ranges, so any int a reader passes in is stored as it stands.
 */
package unnamed;

/**
 * Data decoded by ChestRecordReader: alpha, brightness, green, red, blue.
 */
public class Tint {
	private int alpha;
	private int brightness;
	private int green;
	private int red;
	private int blue;

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public int getRed() {
		return red;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public int getBlue() {
		return blue;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}
}
