/*
 * Reads a Mission2 as a run of ints with two optional strings, mission name and description, each
 * guarded by a boolean presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class BoundsReader {
   public static final void readFields( Mission2 mission, DataInputStream stream ) throws IOException {
      mission.setProgress(stream.readInt());
      mission.setMaxLevel(stream.readInt());
      // When the flag is false no string bytes follow, and deadline is read next.
      if (stream.readBoolean()) {
         mission.setMissionName(stream.readUTF());
      }

      mission.setDeadline(stream.readInt());
      mission.setStepCount(stream.readInt());
      mission.setDifficulty(stream.readInt());
      if (stream.readBoolean()) {
         mission.setDescription(stream.readUTF());
      }

      mission.setReward(stream.readInt());
      mission.setRevision(stream.readInt());
      mission.setMinLevel(stream.readInt());
   }
}
