/*
 * Decodes a BookRecord from a fixed sequence of ints, longs, one float and six optional strings.
 * Each string sits behind its own presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class NoticeReader {
   public static final void readFields( BookRecord notice, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         notice.setNote(stream.readUTF());
      }

      notice.setSeries(stream.readInt());
      // Timestamps here are eight-byte longs, while series, status and rating are four-byte ints.
      // Reading a long as an int would shift every field after it.
      notice.setCreatedAt(stream.readLong());
      notice.setStatus(stream.readInt());
      notice.setRating(stream.readInt());
      notice.setStartTime(stream.readLong());
      notice.setEndTime(stream.readLong());
      if (stream.readBoolean()) {
         notice.setTitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         notice.setIsbn(stream.readUTF());
      }

      notice.setUpdatedAt(stream.readLong());
      if (stream.readBoolean()) {
         notice.setLabel(stream.readUTF());
      }

      if (stream.readBoolean()) {
         notice.setPublisher(stream.readUTF());
      }

      notice.setFlags(stream.readInt());
      if (stream.readBoolean()) {
         notice.setAuthor(stream.readUTF());
      }

      notice.setSequence(stream.readInt());
      notice.setVolume(stream.readInt());
      notice.setCopies(stream.readInt());
      // score is the record's only float and is read as four bytes in IEEE 754 format.
      notice.setScore(stream.readFloat());
      notice.setEdition(stream.readInt());
      notice.setWeightClass(stream.readInt());
      notice.setPriority(stream.readInt());
      notice.setPageCount(stream.readInt());
   }
}
