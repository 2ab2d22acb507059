/*
 * A plain record whose six fields are filled by setters and read back unchanged; nothing checks
 * the values or relates the fields to each other.
 */
package unnamed;

/**
 * Data decoded by ScoreReader: color, code, label, priority, extra, weight.
 */
public class Badge2 {
	private int color;
	private int code;
	/**
	 * label is the only non-int field and stays null until setLabel runs, while the five int
	 * fields start at 0.
	 */
	private String label;
	private int priority;
	private int extra;
	private int weight;

	public void setColor(int color) {
		this.color = color;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getExtra() {
		return extra;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
