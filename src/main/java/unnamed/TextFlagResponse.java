/*
 * A ControllerResponse carrying a text string and a flagged boolean; text is null and flagged is
 * false until their setters run.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class TextFlagResponse extends ControllerResponse {
	private String text;
	private boolean flagged;
	
	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	
	public boolean isFlagged() {
		return this.flagged;
	}
}
