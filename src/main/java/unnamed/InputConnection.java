/*
 * A connection that opens a data input stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public interface InputConnection extends Connection {

    DataInputStream openInputStream() throws IOException;
}
