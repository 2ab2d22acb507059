/*
 * Holds a label with two ints, code and weight, stored unchecked; weight can be zero or negative,
 * and no total across options is kept.
 */
package unnamed;

/**
 * Data decoded by NameRefReader: label, code, weight.
 */
public class Option2 {
	private String label;
	private int code;
	private int weight;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
