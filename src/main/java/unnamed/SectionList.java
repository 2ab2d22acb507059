/*
 * Stores a version number, a name and an array of sections. Only the sections can be read back;
 * the version and the name have setters only.
 */
package unnamed;

/**
 * Data decoded by ItemListDecoder: version, name, sections.
 */
public class SectionList {
	private int version;
	private String name;
	private Section[] sections;

	public void setVersion(int version) {
		this.version = version;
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
