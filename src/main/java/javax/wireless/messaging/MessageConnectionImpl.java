package javax.wireless.messaging;

import unnamed.Connection;

/**
 * Connection to an sms:// address as ConnectionFactory opens it; the address is held until the
 * connection is closed.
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
