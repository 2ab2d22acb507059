/*
 * Holds one decoded stage record as plain fields set one by one; every int reads 0 on a new
 * instance until its setter runs.
 */
package unnamed;

/**
 * A tower stage record: level (retryCount), title, rewards, chapter (statusCode), squad name and
 * stage name.
 */
public class Letter {
	private int retryCount;
	private String title;
	/**
	 * A nested Grid held by reference, so later changes to it show through getAttachment; null
	 * until setAttachment runs.
	 */
	private Grid attachment;
	private int statusCode;
	/**
	 * footer and body are the two texts after title; each stays null when its setter never runs.
	 */
	private String footer;
	private String body;

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Grid getAttachment() {
		return attachment;
	}

	public void setAttachment(Grid attachment) {
		this.attachment = attachment;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
