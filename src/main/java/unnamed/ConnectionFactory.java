package unnamed;

import android.util.Log;

import java.io.IOException;

import javax.wireless.messaging.MessageConnectionImpl;

public class ConnectionFactory {

    /**
     * Opens a new connection
     * @param url connection url: file:, socket://host:port, sms:// or an http url
     * @return Connection
     */
    public final static Connection open(String url) throws IOException {
        return open(url, 3);
    }

    public final static Connection open(String url, int mode) throws IOException {
        Object conn = null;
        Log.i("", "Connection.open:" + url);
        if (url.startsWith("file:")) {
            conn = new FileResource(url);
        } else if (url.startsWith("socket:")) {
            int i = url.lastIndexOf(':');
            int port = Integer.parseInt(url.substring(i + 1));
            String host = url.substring("socket://".length(), i);
            conn = new SocketConnection(host, port);
        } else if (url.startsWith("sms://")) {
            conn = new MessageConnectionImpl(url, 0, false);
        } else {
            System.getProperties();
            // If the first character is 'p', it is dropped before the HTTP connection is built;
            // otherwise the URL is used unchanged.
            if (url.startsWith("p")) {
                url = url.substring(1);
                conn = new HttpConnection(url);
            } else {
                conn = new HttpConnection(url);
            }
        }
        // Every object built above must implement Connection, or this cast throws
        // ClassCastException.
        return (Connection) conn;
    }
}
