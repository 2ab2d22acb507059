/*
 * Ties a SocketClient connection to one PacketDispatcher. Each whole frame that the base class
 * hands over goes to the dispatcher, and the base class's heartbeat timer triggers the
 * dispatcher's heartbeat packet.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The connection to the gateway server (version check, accounts, server list).
 */
public class SessionClient extends SocketClient
{
    private PacketDispatcher client;

    public SessionClient(ResponseListener listener)
    {
        // The dispatcher gets its sender from createSender(), so every frame it sends is written
        // to this same connection.
        client = new PacketDispatcher(listener, createSender());
    }

    public PacketDispatcher getClient()
    {
        return client;
    }

    @Override
    protected void handleMessage(DataInputStream stream)
        throws IOException
    {
        client.dispatch(stream);
    }

    @Override
    protected void sendHeartbeat()
    {
        client.sendHeartbeat();
    }
}
