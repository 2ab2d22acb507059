/*
 * Decodes a StatBlockResponse and passes it to the handler's game through onF. After the shared
 * header come eight required ints, an optional Letter decoded by MailRecordReader, three more ints
 * and six required booleans. Three optional arrays of strings, ints and Letter records follow.
 * Arrays are sized through readLength and grown with ensureCapacity, which has a separate int[]
 * overload because the generic version cannot take a primitive array.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class StateRecordReader implements IReader {

    public StateRecordReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        StatBlockResponse response = new StatBlockResponse();
        ControllerResponse.read(response, stream);
        // Setters take the reads directly, so the order of these lines is the order of the ints on
        // the stream. Reordering them would assign values to the wrong stats.
        response.setPower(stream.readInt());
        response.setStamina(stream.readInt());
        response.setLuck(stream.readInt());
        response.setAgility(stream.readInt());
        response.setWisdom(stream.readInt());
        response.setVitality(stream.readInt());
        response.setCharm(stream.readInt());
        response.setSpirit(stream.readInt());
        // optional values and array elements are each preceded by a presence flag
        if (stream.readBoolean()) {
            Letter equipment = new Letter();
            MailRecordReader.readMail(equipment, stream);
            response.setEquipment(equipment);
        }

        response.setCooldown(stream.readInt());
        response.setDuration(stream.readInt());
        response.setRange(stream.readInt());
        // Each of these six booleans is a stored value, not a presence flag.
        response.setEnabled(stream.readBoolean());
        response.setVisible(stream.readBoolean());
        response.setLocked(stream.readBoolean());
        response.setActive(stream.readBoolean());
        response.setHidden(stream.readBoolean());
        response.setUnlocked(stream.readBoolean());
        if (stream.readBoolean()) {
            int count = readLength(stream);
            String[] names = new String[0];

            for (int i = 0; i < count; ++i) {
                names = ensureCapacity(names, i, count);
                if (stream.readBoolean()) {
                    String name = stream.readUTF();
                    names[i] = name;
                }
            }

            response.setNames(names);
        }

        if (stream.readBoolean()) {
            int count = readLength(stream);
            // int elements carry no per-element flag, so each iteration reads exactly four bytes
            // and every slot is filled.
            int[] codes = new int[0];

            for (int i = 0; i < count; ++i) {
                codes = ensureCapacity(codes, i, count);
                codes[i] = stream.readInt();
            }

            response.setCodes(codes);
        }

        if (stream.readBoolean()) {
            int count = readLength(stream);
            // drops uses the same Letter type and MailRecordReader as the single equipment field.
            Letter[] drops = new Letter[0];

            for (int i = 0; i < count; ++i) {
                drops = ensureCapacity(drops, i, count);
                if (stream.readBoolean()) {
                    drops[i] = new Letter();
                    MailRecordReader.readMail(drops[i], stream);
                }
            }

            response.setDrops(drops);
        }

        this.handler.game.onF(response);
    }

    private static int readLength(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        return length;
    }

    private static <T> T[] ensureCapacity(T[] array, int index, int count) {
        if (index < array.length) {
            return array;
        }
        return Arrays.copyOf(array, (int) Math.min(count, array.length * 2L + 1));
    }

    /**
     * Primitive twin of the generic ensureCapacity. New slots start at zero rather than null, but
     * none stay unfilled because every index is written.
     */
    private static int[] ensureCapacity(int[] array, int index, int count) {
        if (index < array.length) {
            return array;
        }
        return Arrays.copyOf(array, (int) Math.min(count, array.length * 2L + 1));
    }

    final PacketHandler handler;
}
