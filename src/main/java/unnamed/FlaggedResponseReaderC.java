/*
 * Decodes a GuildDetailResponse and passes it to onB on the PacketHandler's game field. After the
 * shared ControllerResponse part, the fixed order is: id, an optional leader, active, level and an
 * optional name. Three optional arrays follow, read by BattleResultReader, TokenReader and
 * SizeReader2. Leader and members share the TaskProgress decoder, so a change to that layout
 * affects both.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FlaggedResponseReaderC implements IReader {
    final PacketHandler sink;

    public FlaggedResponseReaderC(PacketHandler sink) {
        this.sink = sink;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final GuildDetailResponse obj2 = new GuildDetailResponse();
        ControllerResponse.read(obj2, in);
        obj2.setId(in.readInt());
        if (in.readBoolean()) {
            final TaskProgress data = new TaskProgress();
            BattleResultReader.read(data, in);
            obj2.setLeader(data);
        }
        // Active and level have no presence flag, so they are read even when the leader was
        // absent.
        obj2.setActive(in.readBoolean());
        obj2.setLevel(in.readInt());
        if (in.readBoolean()) {
            obj2.setName(in.readUTF());
        }
        if (in.readBoolean()) {
            final TaskProgress[] data2 = new TaskProgress[in.readInt()];
            for (int i = 0; i < data2.length; ++i) {
                // A false element flag leaves the slot null. For example, length 2 with flags
                // true, false yields one decoded TaskProgress followed by null.
                if (in.readBoolean()) {
                    data2[i] = new TaskProgress();
                    BattleResultReader.read(data2[i], in);
                }
            }
            obj2.setMembers(data2);
        }
        if (in.readBoolean()) {
            final Detail[] data3 = new Detail[in.readInt()];
            for (int i = 0; i < data3.length; ++i) {
                if (in.readBoolean()) {
                    data3[i] = new Detail();
                    TokenReader.readFields(data3[i], in);
                }
            }
            obj2.setItems(data3);
        }
        if (in.readBoolean()) {
            final GridLayout[] data4 = new GridLayout[in.readInt()];
            for (int i = 0; i < data4.length; ++i) {
                if (in.readBoolean()) {
                    data4[i] = new GridLayout();
                    SizeReader2.readFields(data4[i], in);
                }
            }
            obj2.setRewards(data4);
        }
        this.sink.game.onB(obj2);
    }
}
