/*
 * Decodes a SkillAmount, which has no ControllerResponse part. The stream holds a presence flag,
 * then a TimeRange read by TimerDataReader when the flag is true, then an int amount. The result
 * is passed to handle on the PacketHandler's game field.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalItemResponseReaderH implements IReader {
    final PacketHandler sink;

    public OptionalItemResponseReaderH(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final SkillAmount obj = new SkillAmount();
        if (in.readBoolean()) {
            final TimeRange data = new TimeRange();
            TimerDataReader.read(data, in);
            obj.setSkill(data);
        }
        // Amount is always read, whether or not the TimeRange was present.
        obj.setAmount(in.readInt());
        this.sink.game.handle(obj);
    }
}
