/*
 * Holds two strings and seven ints that describe a slider, with no logic beyond storing them. The
 * subtitle, stepSize and minValue have setters but no getters, so they can be stored but not read
 * back through this class.
 */
package unnamed;

/**
 * Data decoded by InfoReader: currentValue, subtitle, title, offset, maxValue, stepSize, minValue, scale, precision.
 */
public class Slider {
	/**
	 * Stays zero until setCurrentValue is called; nothing here keeps it between minValue and
	 * maxValue, or on a multiple of stepSize.
	 */
	private int currentValue;
	private String subtitle;
	private String title;
	private int offset;
	private int maxValue;
	/**
	 * Has a setter only, like minValue and the subtitle; no getter exposes it.
	 */
	private int stepSize;
	private int minValue;
	private int scale;
	private int precision;

	public int getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(int currentValue) {
		this.currentValue = currentValue;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setStepSize(int stepSize) {
		this.stepSize = stepSize;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}
}
