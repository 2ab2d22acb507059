/*
 * A ControllerResponse holding key, value and source strings plus enabled and hidden flags, each
 * set on its own with no checks.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class KeyValueResponse extends ControllerResponse {
	private String key;
	private String value;
	private String source;
	/**
	 * enabled and hidden are independent and both start false, so a new response reads as disabled
	 * and not hidden.
	 */
	private boolean enabled;
	private boolean hidden;
	
	public String getValue() {
		return this.value;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public boolean isHidden() {
		return this.hidden;
	}
}
