/*
 * Reads a Widget: an optional caption, width and height, an optional label, the x and y offsets,
 * and then the silver flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CraftReader {
   public static final void readFields( Widget craft, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         craft.setCaption(stream.readUTF());
      }

      craft.setWidth(stream.readInt());
      craft.setHeight(stream.readInt());
      if (stream.readBoolean()) {
         craft.setLabel(stream.readUTF());
      }

      craft.setOffsetX(stream.readInt());
      craft.setOffsetY(stream.readInt());
      // This boolean is the value itself, not a presence flag, and is always read.
      craft.setSilver(stream.readBoolean());
   }
}
