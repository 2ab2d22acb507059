/*
 * AppException subtype that can be created with or without a message.
 */
package unnamed;

public class ServiceException extends AppException{
	
	public ServiceException() {
		super();
	}
	
	public ServiceException(String msg) {
		super(msg);
	}
}
