/*
 * Adapts the framework's IMessageSender to a SocketClient: every message goes unchanged to the
 * client's send, which drops it while there is no open stream.
 */
package unnamed;

import framework.server.game.IMessageSender;

/**
 * Writes the frames a codec encodes to its SocketClient's connection.
 */
class SocketSender implements IMessageSender
{
    final SocketClient client;

    SocketSender(SocketClient client)
    {
        this.client = client;
    }

    public void sendMessage(byte[] data)
    {
        client.send(data);
    }
}
