/*
 * A socket client that passes each incoming stream to a GameMessageCodec, built with the given
 * ResourceListener and this client's sender, and sends heartbeats as the codec's ping. Its
 * constructor also registers a NetworkTaskListener, so reset events mark this task as replied.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class NetworkTask extends SocketClient
{

    private EmptyNetListener listener;
    private GameMessageCodec runner;

    public NetworkTask(ResourceListener resourceListener)
    {
        listener = new NetworkTaskListener(this);
        runner = new GameMessageCodec(resourceListener, createSender());
        ResourceListenerManager.getInstance().addHandler(listener);
    }

    @Override
    protected void handleMessage(DataInputStream stream)
        throws IOException
    {
        runner.receive(stream);
    }

    @Override
    protected void sendHeartbeat()
    {
        runner.sendPing();
    }
}
