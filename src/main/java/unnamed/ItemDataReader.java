/*
 * Decodes one PanelInfo record from a binary stream and passes it to the client's game for
 * handling. Fields are read in a fixed order that must match the sender's. Each optional string is
 * preceded by a boolean flag, and a false flag leaves that setter uncalled.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ItemDataReader implements IReader {
   final PacketHandler client;

   public ItemDataReader(PacketHandler client) {
      this.client = client;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      PanelInfo info = new PanelInfo();
      info.setPriority(stream.readInt());
      // A false flag means no UTF string follows, so the next read is the following flag.
      if (stream.readBoolean()) {
         info.setTitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         info.setSubtitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         info.setFooter(stream.readUTF());
      }

      info.setVisible(stream.readBoolean());
      info.setActive(stream.readBoolean());
      if (stream.readBoolean()) {
         info.setIconUrl(stream.readUTF());
      }

      info.setLevel(stream.readInt());
      if (stream.readBoolean()) {
         info.setTooltip(stream.readUTF());
      }

      info.setLocked(stream.readBoolean());
      info.setCost(stream.readInt());
      if (stream.readBoolean()) {
         info.setMessage(stream.readUTF());
      }

      // The record is handed on only after every field has been read; an IOException midway stops
      // before this call.
      this.client.game.handle(info);
   }
}
