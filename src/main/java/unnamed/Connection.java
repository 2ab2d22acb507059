/*
 * Root of the connection interfaces: something that can be closed, where close may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface Connection {

    /**
     * Close connection
     */
    void close() throws IOException;
}
