/*
 * Holds one menu entry as MenuItemReader decodes it. title and subtitle are optional on the wire,
 * so either can stay null, while count, index and visible are set on every read.
 */
package unnamed;

/**
 * Data decoded by MenuItemReader: title, count, index, visible, subtitle.
 */
public class MenuItem {
	private String title;
	private int count;
	private int index;
	private boolean visible;
	private String subtitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
