/*
 * Decodes a LabelsResponse. It reads the ControllerResponse part, then an unconditional int count
 * and enabled flag, then an optional array of strings. It passes the result to handler.game.onC.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class StringListReader implements IReader {
    final PacketHandler handler;
    public StringListReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final LabelsResponse labelsResponse = new LabelsResponse();
          ControllerResponse.read(labelsResponse,stream);
            // Count is 4 bytes and is stored as read; it does not size the labels array.
            labelsResponse.setCount(stream.readInt());
            labelsResponse.setEnabled(stream.readBoolean());
         // The array has its own flag and length, and each label its own flag; a zero leaves that
         // slot null, and a set label is read by readUTF.
         if(stream.readBoolean()) {final String[] labels = new String[stream.readInt()];
            for (int i = 0; i < labels.length; i++) {
               if(stream.readBoolean()) {labels[i] = stream.readUTF();}
            }
            labelsResponse.setLabels(labels);}
         handler.game.onC(labelsResponse);
    }
}
