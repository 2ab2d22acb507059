/*
 * Reads one reply from the stream into a new empty response and passes it to the owner's game
 * listener through onL.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader7
  implements IReader
{
  final PacketHandler owner;

  public ResponseReader7(PacketHandler paramPacketHandler)
  {
    this.owner = paramPacketHandler;
  }

  @Override
  public void read(DataInputStream paramDataInputStream)
    throws IOException
  {
    EmptyResponse localEmptyResponse = new EmptyResponse();
    // The response is filled from the stream before the callback, so the listener receives the
    // read values.
    ControllerResponse.read(localEmptyResponse, paramDataInputStream);
    this.owner.game.onL(localEmptyResponse);
  }
}
