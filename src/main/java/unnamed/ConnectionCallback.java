/*
 * Has three callbacks, one for each connection outcome: failing to connect, connecting, and losing
 * a connection.
 */
package unnamed;

/**
 * Told by a SocketClient, on the game thread, how its connection goes.
 */
public interface ConnectionCallback
{
    public abstract void onConnectFailed();

    public abstract void onConnected();

    public abstract void onConnectionLost();
}
