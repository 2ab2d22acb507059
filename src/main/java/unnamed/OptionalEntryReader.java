/*
 * Decodes a RewardHolder with no ControllerResponse part: a flag and, when it is set, a Palette
 * filled by MailReader.readFields, then passes it to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalEntryReader implements IReader {
    final PacketHandler handler;
    public OptionalEntryReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final RewardHolder rewardHolder = new RewardHolder();
         // When the flag byte is zero, the message is that single byte and setReward is never
         // called.
         if(stream.readBoolean()) {final Palette reward = new Palette();
            MailReader.readFields(reward,stream);
            rewardHolder.setReward(reward);}
         handler.game.handle(rewardHolder);
    }
}
