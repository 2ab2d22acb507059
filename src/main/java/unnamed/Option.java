/*
 * Holds a caption, a nested Grid and an index, each set by its own setter; the Grid is kept by
 * reference.
 */
package unnamed;

/**
 * Data decoded by GuildMemberReader: caption, group, index.
 */
public class Option {
	private String caption;
	private Grid group;
	private int index;

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setGroup(Grid group) {
		this.group = group;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
