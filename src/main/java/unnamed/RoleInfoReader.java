/*
 * Decodes a SlotPageResponse from the stream and hands it to the game handler. The stream holds
 * the common header, page and total, then, if a flag is set, a count and that many slots. Each
 * slot is a presence flag followed by a Player when the flag is true.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class RoleInfoReader
    implements IReader
{

    public RoleInfoReader(PacketHandler packetHandler)
    {
        this.packetHandler = packetHandler;
    }

    @Override
    public void read(DataInputStream dis)
        throws IOException
    {
        SlotPageResponse data = new SlotPageResponse();
        ControllerResponse.read(data, dis);
        data.setPage(dis.readInt());
        data.setTotal(dis.readInt());
        if(dis.readBoolean())
        {
            int count = dis.readInt();
            // A count of 0 gives an empty array, while a negative count stops the read before
            // anything is allocated.
            if(count < 0)
                throw new IOException("invalid slot count: " + count);
            Vector slots = new Vector();
            for(int i = 0; i < count; i++)
            {
                Player player = null;
                if(dis.readBoolean())
                {
                    player = new Player();
                    PlayerDetailDecoder.decode(player, dis);
                }
                // An absent slot stays as a null entry so indexes match the stream: flags false
                // then true give [null, player].
                slots.addElement(player);
            }

            Player datas[] = new Player[slots.size()];
            slots.copyInto(datas);
            data.setSlots(datas);
        }
        packetHandler.game.handle(data);
    }

    final PacketHandler packetHandler;
}
