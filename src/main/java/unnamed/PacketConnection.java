/*
 * A stream connection that can also write a single byte tagged with a packet id.
 */
package unnamed;

import java.io.IOException;

public interface PacketConnection extends StreamConnection {

    void writeByte(byte pakcetByte, int packetId) throws IOException;
}
