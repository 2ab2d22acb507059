/*
 * Reads a Memo: a count int, then name and note, each an optional string behind its own presence
 * flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class LabelReader {
   public static final void readFields( Memo memo, DataInputStream stream ) throws IOException {
      memo.setCount(stream.readInt());
      if (stream.readBoolean()) {
         memo.setName(stream.readUTF());
      }

      if (stream.readBoolean()) {
         memo.setNote(stream.readUTF());
      }
   }
}
