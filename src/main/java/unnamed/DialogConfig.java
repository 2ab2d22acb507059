/*
 * Mutable holder for a dialog's size, two text fields and two flags. The reader fills it through
 * the setters, and later code reads it back through the getters.
 */
package unnamed;

/**
 * Data decoded by TradeOfferReader2: height, width, caption, title, visible, enabled.
 */
public class DialogConfig {
	/**
	 * Sizes are plain ints with no range check, so zero or negative values are stored as given.
	 */
	private int height;
	private int width;
	private String caption;
	private String title;
	/**
	 * Both flags start false until a setter runs.
	 */
	private boolean visible;
	private boolean enabled;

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
