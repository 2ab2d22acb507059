package unnamed;

/**
 * Data decoded by ItemListDecoder: version, name, sections.
 */
public class SectionList {
	private int version;
	private String name;
	private Section[] sections;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Section[] getSections() {
		return sections;
	}

	public void setSections(Section[] sections) {
		this.sections = sections;
	}
}
