/*
 * Decodes one labels response and hands it to the controller's game. The stream holds the
 * ControllerResponse header, an int count, an enabled flag, and then, if a presence flag is true,
 * a label count followed by each label as a flag plus a UTF string. A false flag leaves a null
 * entry. Without the presence flag, setLabels is never called.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class ResponseReader
  implements IReader
{
  final PacketHandler controller;

  public ResponseReader(PacketHandler controller)
  {
    this.controller = controller;
  }

  @Override
  public void read(DataInputStream stream)
    throws IOException
  {
    LabelsResponse response = new LabelsResponse();
    String[] labels;
    int j;
    ControllerResponse.read(response, stream);
    response.setCount(stream.readInt());
    response.setEnabled(stream.readBoolean());
    if (stream.readBoolean())
    {
      int count = stream.readInt();
      // Rejected before any label is read, so a corrupt count does not loop or allocate.
      if (count < 0)
        throw new IOException("Invalid label count: " + count);
      Vector collected = new Vector();
      for (j = 0; j < count; j++)
        collected.addElement(stream.readBoolean() ? stream.readUTF() : null);
      labels = new String[collected.size()];
      collected.copyInto(labels);
      response.setLabels(labels);
    }
    this.controller.game.handle(response);
  }
}
