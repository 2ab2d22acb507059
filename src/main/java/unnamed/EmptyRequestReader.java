/*
 * Consumes no bytes from the stream: it creates an empty ProgressHolder and passes it straight to
 * handler.game.handle.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;

public class EmptyRequestReader implements IReader {
  public EmptyRequestReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) {
    ProgressHolder packet = new ProgressHolder();
    handler.game.handle(packet);
  }

  final PacketHandler handler;
}
