/*
 * Adapts HttpURLConnection to the app's connection interfaces. The constructor opens the
 * connection with fixed timeouts and output enabled. The open methods return raw or data-wrapped
 * streams. close disconnects and drops the connection, after which every open call throws
 * IOException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 使用 HttpURLConnection 经由HTTP协议与web服务器进行通信. 
 * 
 */
public class HttpConnection implements Connection, DataConnection, InputConnection, OutputConnection {

    protected HttpURLConnection connection;

    protected boolean connected = false;

    public HttpConnection(String spec) throws IOException {

        this(new URL(spec));
    }

    public HttpConnection(URL url) throws IOException {

        connection = (HttpURLConnection) url.openConnection();
        // Connecting may take up to 20 seconds, and each read may block for up to 40 seconds
        // before timing out.
        connection.setConnectTimeout(20 * 1000);
        connection.setReadTimeout(40 * 1000);
        // Enabling output lets a body be written; HttpURLConnection then turns a GET request into
        // a POST when the output stream is opened.
        connection.setDoOutput(true);
    }

    @Override
    public void close() {
        if (connection != null) {
            if (connection instanceof HttpURLConnection) {
                connection.disconnect();
            }
            connection = null;
        }
    }

    @Override
    public DataInputStream openInputStream() throws IOException {
        InputStream stream = openRawInputStream();
        return new DataInputStream(stream);
    }

    @Override
    public DataOutputStream openOutputStream() throws IOException {
        OutputStream stream = openRawOutputStream();
        return new DataOutputStream(stream);
    }

    public InputStream openRawInputStream() throws IOException {
        if (connection == null) {
            throw new IOException();
        }
        connected = true;
        // getInputStream sends the request if needed and throws on a connection failure or an HTTP
        // error status.
        return connection.getInputStream();
    }

    public OutputStream openRawOutputStream() throws IOException {
        if (connection == null) {
            throw new IOException();
        }
        connected = true;
        return connection.getOutputStream();
    }

}
