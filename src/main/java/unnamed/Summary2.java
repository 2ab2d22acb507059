/*
 * Holds three strings (footnote, subtitle, title) and two ints (total, count). Only the title can
 * be read back; the others have setters only.
 */
package unnamed;

/**
 * Data decoded by TitledRefReader: footnote, total, count, subtitle, title.
 */
public class Summary2 {
	private String footnote;
	/**
	 * No check keeps count within total.
	 */
	private int total;
	private int count;
	private String subtitle;
	private String title;

	public void setFootnote(String footnote) {
		this.footnote = footnote;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setCount(int count) {
		this.count = count;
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
}
