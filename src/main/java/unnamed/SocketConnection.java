/*
 * Adapts a java.net.Socket to PacketConnection. The two-argument constructor resolves the host
 * name and connects at once, while the no-argument one leaves the protected socket null, so it
 * must be set before any other method is used. writeByte maps a numeric key to one socket option.
 * The stream methods wrap the socket's own streams in new Data streams on each call.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SocketConnection
    implements PacketConnection
{

    protected Socket socket;

    public SocketConnection()
    {
    }

    public SocketConnection(String address, int port)
        throws IOException
    {
        InetAddress ipaddress = InetAddress.getByName(address);
        socket = new Socket(ipaddress, port);
    }

    @Override
    public void close()
        throws IOException
    {
        // Closing the socket also closes any streams obtained from it.
        socket.close();
    }

    /**
     * Sets a socket option: 0 no delay, 1 linger, 2 keep-alive,
     * 3 receive buffer size, 4 send buffer size.
     */
    @Override
    public void writeByte(byte key, int value)
        throws IOException
    {
        if(socket.isClosed())
            throw new IOException();
        switch(key)
        {
        case 0:
            socket.setTcpNoDelay(value != 0);
            break;

        case 1:
            // The value is the linger timeout in seconds: 0 turns lingering off, and a positive
            // value turns it on with that timeout.
            if(value < 0)
                throw new IllegalArgumentException();
            socket.setSoLinger(value != 0, value);
            break;

        case 2:
            socket.setKeepAlive(value != 0);
            break;

        case 3:
            if(value <= 0)
                throw new IllegalArgumentException();
            // Buffer sizes are hints, and the platform may choose a different actual size.
            socket.setReceiveBufferSize(value);
            break;

        case 4:
            if(value <= 0)
                throw new IllegalArgumentException();
            socket.setSendBufferSize(value);
            break;

        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public DataInputStream openInputStream()
        throws IOException
    {
        // Each call makes a new wrapper, but all wrappers share the one underlying socket stream.
        InputStream input = openInputStream2();
        return new DataInputStream(input);
    }

    @Override
    public DataOutputStream openOutputStream()
        throws IOException
    {
        OutputStream output = openOutputStream2();
        return new DataOutputStream(output);
    }

    public InputStream openInputStream2()
        throws IOException
    {
        return socket.getInputStream();
    }

    public OutputStream openOutputStream2()
        throws IOException
    {
        return socket.getOutputStream();
    }
}
