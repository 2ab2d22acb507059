/*
 * Both constructors pass straight to Exception, with or without a message.
 */
package unnamed;

/**
 * Base of the application's own checked exceptions.
 */
public class AppException extends Exception {

	public AppException() {
		super();
	}

	public AppException(String msg) {
		super(msg);
	}
}
