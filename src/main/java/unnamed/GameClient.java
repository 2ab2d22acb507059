/*
 * Socket client whose incoming messages go straight to one PacketHandler, built in the constructor
 * with the sender from createSender.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The connection to the game server; its PacketHandler writes the requests and hands each reply to
 * the event handler.
 */
public class GameClient extends SocketClient
{
    private PacketHandler client;

    public GameClient(EventHandler handler)
    {
        // The field is assigned only here, so getClient returns this same instance every time.
        client = new PacketHandler(handler, createSender());
    }

    public PacketHandler getClient()
    {
        return client;
    }

    @Override
    protected void handleMessage(DataInputStream stream)
        throws IOException
    {
        // Read errors propagate to the caller as IOException.
        client.readPacket(stream);
    }

    /**
     * The game server has no message of its own for this; a time sync is answered like any
     * request.
     */
    @Override
    protected void sendHeartbeat()
    {
        ServerTimeManager.getInstance().startSync();
    }
}
