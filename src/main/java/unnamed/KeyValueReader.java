/*
 * Decodes one key-value notice packet into a KeyValueResponse and dispatches it to the session's
 * game before returning.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class KeyValueReader implements IReader {
   final PacketHandler session;

   public KeyValueReader(PacketHandler session) {
      this.session = session;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      KeyValueResponse responseData = new KeyValueResponse();
      ControllerResponse.read(responseData, stream);
      // Each optional string has its own presence flag; a false flag skips readUTF and leaves that
      // field unset, so the next read is the following flag.
      if(stream.readBoolean()) {
         responseData.setKey(stream.readUTF());
      }

      if(stream.readBoolean()) {
         responseData.setValue(stream.readUTF());
      }

      if(stream.readBoolean()) {
         responseData.setSource(stream.readUTF());
      }

      // enabled and hidden have no presence flag: both booleans are always read, in this order,
      // after the three strings.
      responseData.setEnabled(stream.readBoolean());
      responseData.setHidden(stream.readBoolean());
      this.session.game.handle(responseData);
   }
}
