/*
 * Holds decoded layout text and size as plain fields stored unchanged; width and height are not
 * checked for being positive.
 */
package unnamed;

/**
 * Data decoded by AreaInfoReader: label, width, height, hint, tooltip.
 */
public class LayoutInfo {
	private String label;
	private int width;
	private int height;
	/**
	 * hint and tooltip are separate strings; either stays null when its setter never runs.
	 */
	private String hint;
	private String tooltip;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
