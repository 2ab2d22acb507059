/*
 * Decodes a StatBlockResponse and passes it to handler.game.onC. After the ControllerResponse
 * part, the stream holds eight stat ints, an optional Letter read by MailRecordReader.readMail,
 * three ints and six booleans. Optional arrays of strings, ints and Letters come last. Reads are
 * strictly sequential, so with all optionals absent exactly 54 bytes follow the ControllerResponse
 * part: 32 + 1 + 12 + 6 + 3.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TradeCancelReader implements IReader {
     final PacketHandler handler;
     public TradeCancelReader(PacketHandler handler) {
          this.handler = handler;
     }

     @Override
     public void read(DataInputStream stream) throws IOException {
          final StatBlockResponse statBlockResponse = new StatBlockResponse();
          ControllerResponse.read(statBlockResponse, stream);
          // Eight unconditional big-endian 4-byte ints, 32 bytes in all.
          statBlockResponse.setPower(stream.readInt());
          statBlockResponse.setStamina(stream.readInt());
          statBlockResponse.setLuck(stream.readInt());
          statBlockResponse.setAgility(stream.readInt());
          statBlockResponse.setWisdom(stream.readInt());
          statBlockResponse.setVitality(stream.readInt());
          statBlockResponse.setCharm(stream.readInt());
          statBlockResponse.setSpirit(stream.readInt());
          // The equipment flag is one byte; when it is zero, equipment stays unset and the next
          // read is cooldown.
          if (stream.readBoolean()) {
               final Letter equipment = new Letter();
               MailRecordReader.readMail(equipment, stream);
               statBlockResponse.setEquipment(equipment);
          }
          // Three ints with no flag, 12 bytes.
          statBlockResponse.setCooldown(stream.readInt());
          statBlockResponse.setDuration(stream.readInt());
          statBlockResponse.setRange(stream.readInt());
          // Six booleans of one byte each; any nonzero byte is true.
          statBlockResponse.setEnabled(stream.readBoolean());
          statBlockResponse.setVisible(stream.readBoolean());
          statBlockResponse.setLocked(stream.readBoolean());
          statBlockResponse.setActive(stream.readBoolean());
          statBlockResponse.setHidden(stream.readBoolean());
          statBlockResponse.setUnlocked(stream.readBoolean());
          if (stream.readBoolean()) {
               // Names use a flag, an int length and a flag per element; unset slots stay null,
               // and a negative length throws NegativeArraySizeException.
               final String[] names = new String[stream.readInt()];
               for (int i = 0; i < names.length; i++) {
                    if (stream.readBoolean()) {
                         names[i] = stream.readUTF();
                    }
               }
               statBlockResponse.setNames(names);
          }
          if (stream.readBoolean()) {
               // Ints have no per-element flag, so a length of 2 consumes exactly 8 more bytes.
               final int[] codes = new int[stream.readInt()];
               for (int i = 0; i < codes.length; i++) {
                    codes[i] = stream.readInt();
               }
               statBlockResponse.setCodes(codes);
          }
          if (stream.readBoolean()) {
               // Each drop is guarded by its own flag; when the flag is zero, no Letter bytes are
               // read and the slot stays null.
               final Letter[] drops = new Letter[stream.readInt()];
               for (int i = 0; i < drops.length; i++) {
                    if (stream.readBoolean()) {
                         drops[i] = new Letter();
                         MailRecordReader.readMail(drops[i], stream);
                    }
               }
               statBlockResponse.setDrops(drops);
          }
          handler.game.onC(statBlockResponse);
     }
}
