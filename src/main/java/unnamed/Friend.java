/*
 * Holds the icon, position, size, spacing, texts and two flags of one friend entry. It is filled
 * through setters and read back through getters, with no checks.
 */
package unnamed;

/**
 * Data decoded by FriendReader: iconName, height, posX, posY, slot, margin, tooltip, caption, width, padding, enabled, visible.
 */
public class Friend {
	/**
	 * Null until set, like tooltip and caption.
	 */
	private String iconName;
	/**
	 * Height, width, margin and padding start at 0 and take any int.
	 */
	private int height;
	/**
	 * posX and posY are separate ints; nothing ties them to width or height.
	 */
	private int posX;
	private int posY;
	private int slot;
	private int margin;
	private String tooltip;
	private String caption;
	private int width;
	private int padding;
	/**
	 * Both flags start false, so an entry whose reader never sets them reads as disabled and not
	 * visible.
	 */
	private boolean enabled;
	private boolean visible;

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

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

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
