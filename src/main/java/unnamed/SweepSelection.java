package unnamed;

/**
 * Data decoded by VectorReader: red, blue, green.
 */
public class SweepSelection {
	private int red;
	private int blue;
	private int green;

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

	public int getGreen() {
		return green;
	}

	public void setGreen(int green) {
		this.green = green;
	}
}
