/*
 * Holds one label string, null until setLabel assigns it.
 */
package unnamed;

public class LabelHolder {
	private String label;
	
	public void setLabel(String label) {
		this.label = label;
	}
}
