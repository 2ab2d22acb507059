/*
 * Holds one text string, null until setText assigns it.
 */
package unnamed;

public class TextHolder {
	private String text;
	
	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
}
