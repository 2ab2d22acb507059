package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the stand-in gateway and game server (not the game's servers) on loopback: the gateway
 * on the port that the client's /script/ip.txt names, the game server on the next one.
 */
public class Servers {

	public final Gateway gateway;
	public final GameServer game;

	private Servers(int port) throws IOException {
		gateway = new Gateway(port, port + 1);
		game = new GameServer(port + 1, gateway);
	}

	public static Servers start() throws IOException {
		Properties ip = new Properties();
		InputStream in = Servers.class.getResourceAsStream("/script/ip.txt");
		try {
			ip.load(in);
		} finally {
			in.close();
		}
		return new Servers(Integer.parseInt(ip.getProperty("port").trim()));
	}

	public void close() throws IOException {
		gateway.close();
		game.close();
	}

	/** Runs the servers until the process is ended. */
	public static void main(String[] args) throws Exception {
		Servers servers = start();
		System.out.println("gateway on " + servers.gateway.getPort() + ", game server on " + servers.game.getPort());
		Thread.sleep(Long.MAX_VALUE);
	}
}
