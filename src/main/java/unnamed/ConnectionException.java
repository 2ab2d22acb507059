/*
 * An IOException subtype with no extra fields or constructors.
 */
package unnamed;

import java.io.IOException;

public class ConnectionException extends IOException {
}
