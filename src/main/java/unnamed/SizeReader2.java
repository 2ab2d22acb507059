/*
 * Reads a GridLayout: seven ints, an optional text string, four more ints and an enabled boolean.
 * PrimaryRecordReader calls it to decode an item's slot.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class SizeReader2 {
   public static final void readFields( GridLayout layout, DataInputStream stream ) throws IOException {
      layout.setCellSize(stream.readInt());
      layout.setPadding(stream.readInt());
      layout.setMode(stream.readInt());
      layout.setColCount(stream.readInt());
      layout.setRowCount(stream.readInt());
      layout.setRowIndex(stream.readInt());
      layout.setSpacing(stream.readInt());
      if (stream.readBoolean()) {
         layout.setText(stream.readUTF());
      }

      layout.setFlags(stream.readInt());
      layout.setColIndex(stream.readInt());
      layout.setX(stream.readInt());
      layout.setY(stream.readInt());
      // enabled is read directly as a value, not as a presence flag, so it always consumes one
      // byte.
      layout.setEnabled(stream.readBoolean());
   }
}
