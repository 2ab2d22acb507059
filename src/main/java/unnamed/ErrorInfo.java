/*
 * Holds an error code and a message; the code starts at 0 and the message is null until set.
 */
package unnamed;

/**
 * Data decoded by ChatReader: errorCode, errorMessage.
 */
public class ErrorInfo {
	private int errorCode;
	private String errorMessage;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
