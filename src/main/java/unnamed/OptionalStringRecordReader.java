package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalStringRecordReader {
    public static final void readOptionalFields(Vehicle vehicle, DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            vehicle.setColor(in.readUTF());
        }

        if (in.readBoolean()) {
            vehicle.setManufacturer(in.readUTF());
        }

        if (in.readBoolean()) {
            vehicle.setModel(in.readUTF());
        }

        vehicle.setSeats(in.readInt());
        vehicle.setDoors(in.readInt());
        vehicle.setWheels(in.readInt());
        vehicle.setHorsepower(in.readInt());
        vehicle.setModelYear(in.readInt());
    }
}
