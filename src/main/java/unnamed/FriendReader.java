/*
 * Reads a Friend: an optional icon name, five layout ints, optional tooltip and caption strings,
 * width and padding, then enabled and visible.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class FriendReader {
   public static final void readFields( Friend friend, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         friend.setIconName(stream.readUTF());
      }

      friend.setHeight(stream.readInt());
      friend.setPosX(stream.readInt());
      friend.setPosY(stream.readInt());
      friend.setSlot(stream.readInt());
      friend.setMargin(stream.readInt());
      if (stream.readBoolean()) {
         friend.setTooltip(stream.readUTF());
      }

      if (stream.readBoolean()) {
         friend.setCaption(stream.readUTF());
      }

      friend.setWidth(stream.readInt());
      friend.setPadding(stream.readInt());
      // These last two booleans are values and are always read, unlike the presence flags before
      // each string.
      friend.setEnabled(stream.readBoolean());
      friend.setVisible(stream.readBoolean());
   }
}
