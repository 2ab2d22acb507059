/*
 * Decodes a StateHolder with no ControllerResponse part: a flag and, when it is set, an
 * OrderRecord filled by VipReader.readFields, then passes it to handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class OptionalRecordReader implements IReader {
    final PacketHandler handler;
    public OptionalRecordReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final StateHolder stateHolder = new StateHolder();
         // When the flag is zero, only one byte is consumed and setState is skipped.
         if(stream.readBoolean()) {final OrderRecord state = new OrderRecord();
            VipReader.readFields(state,stream);
            stateHolder.setState(state);}
         handler.game.handle(stateHolder);
    }
}
