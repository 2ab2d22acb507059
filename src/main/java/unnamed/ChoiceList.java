/*
 * Holds a Standing array by reference, which stays null until setChoices runs.
 */
package unnamed;

public class ChoiceList {
	private Standing[] choices;
	
	public void setChoices(Standing[] choices) {
		this.choices = choices;
	}
	
	public Standing[] getChoices() {
		return this.choices;
	}
}
