/*
 * Mutable holder for one shop entry: caption and label Strings, four int values and a silver flag.
 * Everything starts null, 0 or false, and each setter stores its argument unchanged, so a caller
 * that reads an entry before it is filled sees those defaults rather than an error.
 */
package unnamed;

/**
 * A shop entry: equipment code (caption), price (width), entry id (height), item code (label), tab
 * (offsetX), sort order (offsetY) and whether it is paid in silver.
 */
public class Widget {
	private String caption;
	private int width;
	private int height;
	private String label;
	private int offsetX;
	private int offsetY;
	private boolean silver;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public boolean isSilver() {
		return silver;
	}

	public void setSilver(boolean silver) {
		this.silver = silver;
	}
}
