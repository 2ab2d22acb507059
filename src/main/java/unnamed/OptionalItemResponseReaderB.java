/*
 * Decodes a MissionProgress, which has no ControllerResponse part. The stream begins directly with
 * a presence flag for a Dungeon decoded by QuestRewardCodec, followed by an int progress.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalItemResponseReaderB implements IReader {
    final PacketHandler sink;

    public OptionalItemResponseReaderB(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final MissionProgress obj = new MissionProgress();
        if (in.readBoolean()) {
            final Dungeon data = new Dungeon();
            QuestRewardCodec.decode(data, in);
            obj.setMission(data);
        }
        // Progress is read even when the Dungeon flag was false.
        obj.setProgress(in.readInt());
        this.sink.game.handle(obj);
    }
}
