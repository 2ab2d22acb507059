/*
 * Holds two strings and three ints; every field except endIndex has a getter.
 */
package unnamed;

/**
 * Data decoded by QuestRecordReader: startIndex, label, length, text, endIndex.
 */
public class TextSpan {
	private int startIndex;
	private String label;
	/**
	 * Stored separately, so nothing keeps it equal to endIndex minus startIndex. For example,
	 * start 2 and end 5 can sit beside a length of 10.
	 */
	private int length;
	private String text;
	private int endIndex;

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
}
