package javax.wireless.messaging;

import unnamed.Connection;

/**
 * Stand-in for the J2ME messaging API (not that API): the connection ConnectionFactory opens for
 * an sms:// address. It holds the address until it is closed and sends nothing.
 */
public class MessageConnectionImpl implements Connection {

    private String address;
    private int mode;
    private boolean timeouts;

    public MessageConnectionImpl(String address, int mode, boolean timeouts) {
        this.address = address;
        this.mode = mode;
        this.timeouts = timeouts;
    }

    @Override
    public void close() {
        this.address = null;
    }
}
