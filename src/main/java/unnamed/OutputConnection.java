/*
 * A connection that opens a data output stream.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public interface OutputConnection extends Connection {

    DataOutputStream openOutputStream() throws IOException;
}
