/*
 * Reads an ErrorInfo: an int error code, then an error message string only when its presence flag
 * is true.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ChatReader {
   public static final void readFields( ErrorInfo chat, DataInputStream stream ) throws IOException {
      chat.setErrorCode(stream.readInt());
      if (stream.readBoolean()) {
         chat.setErrorMessage(stream.readUTF());
      }

   }
}
