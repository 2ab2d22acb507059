package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class QuestPacketReader implements IReader {
    /** 外部类引用 */
    final PacketHandler owner;

    public QuestPacketReader(PacketHandler owner) {
        this.owner = owner;
    }

    /**
     * 读取数据包，存在时读取区域标志
     */
    @Override
    public void read(DataInputStream stream) throws IOException {
        RegionSetter region = new RegionSetter();
        // The leading boolean tells whether flags follow. When it is false nothing more is read,
        // and the region is forwarded without flags.
        if (stream.readBoolean()) {
            Flags flags = new Flags();
            FlagSetReader.read(flags, stream);
            region.setRegion(flags);
        }
        owner.game.handle(region);
    }
}
