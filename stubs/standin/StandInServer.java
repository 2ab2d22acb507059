package standin;

import framework.server.game.BitUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Part of the stand-in servers (not the game's servers): listens on loopback and answers each
 * framed request (int length, int key, body rotated by key bits) of every connection in turn.
 */
public abstract class StandInServer implements Runnable {

	private final ServerSocket socket;
	private final List<Connection> connections = new Vector<Connection>();

	protected StandInServer(int port) throws IOException {
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread thread = new Thread(this, getClass().getSimpleName());
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
		disconnectAll();
	}

	/** Drops every client connection, as a lost network does. */
	public void disconnectAll() {
		for (Connection connection : new ArrayList<Connection>(connections)) {
			try {
				connection.client.close();
			} catch (IOException e) {
			}
		}
	}

	public void run() {
		while (!socket.isClosed()) {
			try {
				final Connection connection = new Connection(socket.accept());
				Thread thread = new Thread(connection, getClass().getSimpleName() + " connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** Answers one request; id is read, the parameters follow in in. */
	protected abstract void answer(Connection connection, int id, DataInputStream in) throws IOException;

	/** One client connection; the server's state that belongs to it hangs on session. */
	public class Connection implements Runnable {
		private final Socket client;
		private final DataOutputStream out;
		public Object session;

		Connection(Socket client) throws IOException {
			this.client = client;
			this.out = new DataOutputStream(client.getOutputStream());
			connections.add(this);
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(client.getInputStream());
				while (true) {
					int length = in.readInt();
					int key = in.readInt();
					byte[] body = new byte[length];
					in.readFully(body);
					BitUtils.shiftRight(body, key);
					DataInputStream request = new DataInputStream(new ByteArrayInputStream(body));
					synchronized (StandInServer.this) {
						answer(this, request.readInt(), request);
					}
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				connections.remove(this);
				try {
					client.close();
				} catch (IOException e) {
				}
			}
		}

		/** Sends a reply or push unrotated (key 0). */
		public void send(Message message) throws IOException {
			byte[] payload = message.bytes();
			synchronized (out) {
				out.writeInt(payload.length);
				out.writeInt(0);
				out.write(payload);
				out.flush();
			}
		}
	}
}
