/*
 * Keeps one socket connection identified by a generation number. Connect and disconnect bump the
 * number under the inbox lock, and the connect or reader thread posts frames and events only while
 * its captured number still matches, so anything from a replaced connection is dropped. The reader
 * rebuilds each frame as header plus body and queues it. Update drains the queue, passing frames
 * to handleMessage and events to the callbacks. Outgoing frames go through send under sendLock,
 * and a write error is treated as a lost connection.
 */
package unnamed;

import framework.server.game.IMessageSender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * One TCP connection to a server. Connecting and reading run on their own threads; whole frames
 * (int length, int key, body) are queued and handed to handleMessage by update(), which the game
 * loop calls every frame, so codecs, listeners and connection callbacks all run on the game
 * thread. While connected, a heartbeat goes out every HEARTBEAT_MS.
 */
public abstract class SocketClient
{
    private static final long HEARTBEAT_MS = 30000L;

    /**
     * Update notifies a clone of this list, so a callback may add or remove callbacks while it is
     * being notified.
     */
    private final Vector callbacks = new Vector();
    /** Frames (byte[]) and connection events (Integer) in arrival order. */
    private final Vector inbox = new Vector();
    /**
     * Guards only out, so a blocking write does not hold the inbox lock that the reader thread and
     * update need.
     */
    private final Object sendLock = new Object();
    private SocketConnection connection;
    private DataOutputStream out;
    private boolean connected;
    /**
     * Starts at 0. The disconnect inside connect makes it 1, connect then makes it 2 and the new
     * thread captures 2. A later disconnect makes it 3, after which that thread's post and lose
     * calls return without queuing anything.
     */
    private int generation;
    private String lastIp;
    private int lastPort;
    private long heartbeatSent;
    private long lastReply;

    private static final Integer CONNECTED = new Integer(0);
    private static final Integer FAILED = new Integer(1);
    private static final Integer LOST = new Integer(2);

    protected abstract void handleMessage(DataInputStream stream) throws IOException;

    protected abstract void sendHeartbeat();

    protected IMessageSender createSender()
    {
        return new SocketSender(this);
    }

    /**
     * The whole write and flush run under sendLock, so frames sent from different threads never
     * interleave; with no stream the frame is dropped.
     */
    void send(byte[] frame)
    {
        synchronized (sendLock)
        {
            if (out == null)
                return;
            try
            {
                out.write(frame);
                out.flush();
            }
            catch (IOException e)
            {
                lose(generation);
            }
        }
    }

    /**
     * Notes that the server answered; every frame that arrives counts as an answer.
     */
    void markReplied()
    {
        lastReply = System.currentTimeMillis();
    }

    public void addConnectionCallback(ConnectionCallback callback)
    {
        if (!callbacks.contains(callback))
            callbacks.addElement(callback);
    }

    public void removeConnectionCallback(ConnectionCallback callback)
    {
        callbacks.removeElement(callback);
    }

    public boolean isConnected()
    {
        return connected;
    }

    /**
     * Drops any current connection and opens a new one; the outcome reaches the callbacks through
     * update().
     */
    public void connect(final String ip, final int port)
    {
        disconnect();
        lastIp = ip;
        lastPort = port;
        final int current;
        synchronized (inbox)
        {
            current = ++generation;
        }
        new Thread("connect " + ip + ":" + port)
        {
            public void run()
            {
                open(current, ip, port);
            }
        }.start();
    }

    public void reconnect()
    {
        connect(lastIp, lastPort);
    }

    /**
     * Closes the connection without telling the callbacks; frames not yet handled are dropped.
     */
    public void disconnect()
    {
        SocketConnection old;
        synchronized (inbox)
        {
            // Invalidates any running connect or reader thread and drops queued items, so the
            // callbacks hear nothing about this close.
            generation++;
            inbox.removeAllElements();
            old = connection;
            connection = null;
            connected = false;
        }
        synchronized (sendLock)
        {
            out = null;
        }
        close(old);
    }

    private void open(int current, String ip, int port)
    {
        SocketConnection conn = null;
        DataInputStream in;
        try
        {
            conn = new SocketConnection(ip, port);
            in = conn.openInputStream();
            DataOutputStream stream = conn.openOutputStream();
            synchronized (inbox)
            {
                // The connection was superseded while it was opening. The throw sends it down the
                // close path, and its FAILED is then discarded by post because the generation has
                // moved on.
                if (current != generation)
                    throw new IOException("superseded");
                connection = conn;
                synchronized (sendLock)
                {
                    out = stream;
                }
                inbox.addElement(CONNECTED);
            }
        }
        catch (Exception e)
        {
            close(conn);
            post(current, FAILED);
            return;
        }
        try
        {
            while (true)
            {
                int size = in.readInt();
                int key = in.readInt();
                // A negative size ends the connection through the catch below instead of reaching
                // the array allocation.
                if (size < 0)
                    throw new IOException("Invalid packet size: " + size);
                // Keeps the header so that handleMessage reads size and key first. Size counts
                // only the body, so a size of 5 gives a 13-byte array.
                ByteArrayOutputStream frame = new ByteArrayOutputStream(size + 8);
                DataOutputStream header = new DataOutputStream(frame);
                header.writeInt(size);
                header.writeInt(key);
                byte[] body = new byte[size];
                in.readFully(body);
                frame.write(body);
                post(current, frame.toByteArray());
            }
        }
        catch (IOException e)
        {
            lose(current);
        }
    }

    /**
     * Queues LOST at most once per connection: a stale generation or an already cleared connection
     * returns early.
     */
    private void lose(int current)
    {
        SocketConnection old = null;
        synchronized (inbox)
        {
            if (current != generation || connection == null)
                return;
            old = connection;
            connection = null;
            inbox.addElement(LOST);
        }
        synchronized (sendLock)
        {
            out = null;
        }
        close(old);
    }

    private void post(int current, Object item)
    {
        synchronized (inbox)
        {
            if (current == generation)
                inbox.addElement(item);
        }
    }

    private static void close(SocketConnection conn)
    {
        if (conn == null)
            return;
        try
        {
            conn.close();
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Runs on the game thread: hands on what arrived since the last call, then keeps the
     * heartbeat going.
     */
    public void update()
    {
        // Queue access and the change to the connected flag happen under the lock. Handlers and
        // callbacks run after the lock is released, so they may call connect, disconnect or send.
        while (true)
        {
            Object item;
            synchronized (inbox)
            {
                if (inbox.isEmpty())
                    break;
                item = inbox.elementAt(0);
                inbox.removeElementAt(0);
                if (item == CONNECTED)
                {
                    connected = true;
                    heartbeatSent = System.currentTimeMillis();
                }
                else if (item == LOST || item == FAILED)
                {
                    connected = false;
                }
            }
            if (item instanceof byte[])
            {
                markReplied();
                try
                {
                    handleMessage(new DataInputStream(new ByteArrayInputStream((byte[]) item)));
                }
                catch (IOException e)
                {
                    // A frame that fails to decode is logged, and the remaining items are still
                    // handled.
                    e.printStackTrace();
                }
                continue;
            }
            // Only the three markers reach this point; anything that is not CONNECTED or FAILED is
            // reported as lost.
            Vector targets = (Vector) callbacks.clone();
            for (int i = 0; i < targets.size(); i++)
            {
                ConnectionCallback callback = (ConnectionCallback) targets.elementAt(i);
                if (item == CONNECTED)
                    callback.onConnected();
                else if (item == FAILED)
                    callback.onConnectFailed();
                else
                    callback.onConnectionLost();
            }
        }
        // The test is strictly more than 30000 ms: after connecting at t=0, an update at 30000
        // sends nothing, and one at 30001 sends a heartbeat and restarts the clock.
        if (connected && System.currentTimeMillis() - heartbeatSent > HEARTBEAT_MS)
        {
            heartbeatSent = System.currentTimeMillis();
            sendHeartbeat();
        }
    }
}
