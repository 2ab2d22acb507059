/*
 * Fills a Vehicle with three flag-guarded strings followed by five ints. An absent string leaves
 * that property untouched but still consumes its one-byte flag, so the ints always start right
 * after the last string's data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalStringRecordReader {
    public static final void readOptionalFields(Vehicle vehicle, DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            vehicle.setColor(in.readUTF());
        }

        if (in.readBoolean()) {
            vehicle.setStageName(in.readUTF());
        }

        if (in.readBoolean()) {
            vehicle.setPositionName(in.readUTF());
        }

        vehicle.setRequiredMilitary(in.readInt());
        vehicle.setRequiredPrestige(in.readInt());
        vehicle.setCopper(in.readInt());
        vehicle.setGrain(in.readInt());
        vehicle.setModelYear(in.readInt());
    }
}
