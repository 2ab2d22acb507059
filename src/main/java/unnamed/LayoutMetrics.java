/*
 * Holds decoded layout numbers, five ints and two floats, each set one by one with no validation.
 */
package unnamed;

/**
 * Data decoded by CoordinateReader: padding, margin, rows, spacing, columns, scale, alpha.
 */
public class LayoutMetrics {
	private int padding;
	private int margin;
	private int rows;
	private int spacing;
	private int columns;
	/**
	 * scale and alpha have no range check, so negative values or values above 1 are kept as given.
	 */
	private float scale;
	private float alpha;

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
