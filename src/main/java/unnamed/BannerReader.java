/*
 * Decodes an AccountSettings record field by field in a fixed order. Most fields are four-byte
 * ints. Two strings are optional, one nested EntryList read by InventoryReader is optional, and
 * one boolean is read as a single byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class BannerReader {
   public static final void readFields( AccountSettings banner, DataInputStream stream ) throws IOException {
      banner.setLastLoginDay(stream.readInt());
      banner.setVolume(stream.readInt());
      banner.setTheme(stream.readInt());
      banner.setFailCount(stream.readInt());
      banner.setBrightness(stream.readInt());
      if (stream.readBoolean()) {
         // InventoryReader consumes the whole nested list before the nickname flag is read, so the
         // list's bytes must sit inline at this point in the stream.
         EntryList entries = new EntryList();
         InventoryReader.read(entries, stream);
         banner.setConfig(entries);
      }

      if (stream.readBoolean()) {
         banner.setNickname(stream.readUTF());
      }

      banner.setSessionCount(stream.readInt());
      banner.setLanguage(stream.readInt());
      banner.setRotation(stream.readInt());
      banner.setAge(stream.readInt());
      banner.setTimeout(stream.readInt());
      banner.setFontSize(stream.readInt());
      banner.setSound(stream.readInt());
      banner.setLoginCount(stream.readInt());
      banner.setRegion(stream.readInt());
      banner.setSensitivity(stream.readInt());
      if (stream.readBoolean()) {
         banner.setEmail(stream.readUTF());
      }

      banner.setRetries(stream.readInt());
      banner.setZoom(stream.readInt());
      // enabled is a plain readBoolean value, not a presence flag, so it is always read and always
      // set.
      banner.setEnabled(stream.readBoolean());
      banner.setPollInterval(stream.readInt());
      banner.setCacheSize(stream.readInt());
      banner.setScrollSpeed(stream.readInt());
   }
}
