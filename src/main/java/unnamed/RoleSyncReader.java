/*
 * Packet reader that builds an AchievementHolder from the stream and passes it to the owner's game
 * handler. A leading boolean says whether a PlayerVitals record follows, read by MapTileReader.
 * When it is false, the holder is passed on with no achievement set.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RoleSyncReader
    implements IReader
{

    final PacketHandler owner;

    public RoleSyncReader(PacketHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void read(DataInputStream dis)
        throws IOException
    {
        AchievementHolder achievement = new AchievementHolder();
        if(dis.readBoolean())
        {
            PlayerVitals playerVitals = new PlayerVitals();
            MapTileReader.read(playerVitals, dis);
            achievement.setAchievement(playerVitals);
        }
        owner.game.handle(achievement);
    }
}
