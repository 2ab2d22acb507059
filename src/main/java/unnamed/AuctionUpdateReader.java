/*
 * Decodes a DetailedOfferResponse for handler.game.onB. The ControllerResponse part comes first,
 * then kind, count, an optional Vehicle, an optional title and subtitle, a timestamp and an
 * enabled flag. Three optional arrays follow, whose elements ItemRecordReader,
 * OptionalStringRecordReader and PlayerRecordReader fill. Every step continues from the stream
 * position the previous one left, so inserting or reordering a read misaligns all the fields after
 * it.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class AuctionUpdateReader implements IReader {
     final PacketHandler handler;
     public AuctionUpdateReader(PacketHandler handler) {
          this.handler = handler;
     }

     @Override
     public void read(DataInputStream stream) throws IOException {
          final DetailedOfferResponse detailedOfferResponse = new DetailedOfferResponse();
          ControllerResponse.read(detailedOfferResponse, stream);
          // Both values are unconditional big-endian 4-byte ints; count is not used as a length
          // anywhere below.
          detailedOfferResponse.setKind(stream.readInt());
          detailedOfferResponse.setCount(stream.readInt());
          // A one-byte flag decides whether a Vehicle follows; when the flag is zero, primary is
          // left unset.
          if (stream.readBoolean()) {
               final Vehicle primary = new Vehicle();
               OptionalStringRecordReader.readOptionalFields(primary, stream);
               detailedOfferResponse.setPrimary(primary);
          }
          if (stream.readBoolean()) {
               // readUTF expects a 2-byte length prefix followed by modified UTF-8 bytes.
               detailedOfferResponse.setTitle(stream.readUTF());
          }
          if (stream.readBoolean()) {
               detailedOfferResponse.setSubtitle(stream.readUTF());
          }
          // No flag guards these two fields: 8 bytes of timestamp, then 1 byte of enabled.
          detailedOfferResponse.setTimestamp(stream.readLong());
          detailedOfferResponse.setEnabled(stream.readBoolean());
          if (stream.readBoolean()) {
               // A flag, then the length; each element has its own flag, and unset slots stay
               // null. A negative length throws NegativeArraySizeException.
               final Member[] tiers = new Member[stream.readInt()];
               for (int i = 0; i < tiers.length; i++) {
                    if (stream.readBoolean()) {
                         tiers[i] = new Member();
                         ItemRecordReader.readItem(tiers[i], stream);
                    }
               }
               detailedOfferResponse.setTiers(tiers);
          }
          if (stream.readBoolean()) {
               final Vehicle[] extras = new Vehicle[stream.readInt()];
               for (int i = 0; i < extras.length; i++) {
                    if (stream.readBoolean()) {
                         extras[i] = new Vehicle();
                         OptionalStringRecordReader.readOptionalFields(extras[i], stream);
                    }
               }

               detailedOfferResponse.setExtras(extras);
          }
          if (stream.readBoolean()) {
               final MenuItem2[] rules = new MenuItem2[stream.readInt()];
               for (int i = 0; i < rules.length; i++) {
                    if (stream.readBoolean()) {
                         rules[i] = new MenuItem2();
                         PlayerRecordReader.readPlayer(rules[i], stream);
                    }
               }
               detailedOfferResponse.setRules(rules);
          }
          handler.game.onB(detailedOfferResponse);
     }
}
