package unnamed;

/**
 * Data decoded by GuildMemberReader: caption, group, index.
 */
public class Option {
	private String caption;
	private Grid group;
	private int index;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Grid getGroup() {
		return group;
	}

	public void setGroup(Grid group) {
		this.group = group;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
