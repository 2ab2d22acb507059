package standin;

import java.io.IOException;

/**
 * Starts the stand-in gateway and game server (not the game's servers) on loopback: the gateway
 * on the port that /script/ip.txt names, the game server on the next one.
 */
public class Servers {

	public static final int GATEWAY_PORT = 19100;
	public static final int GAME_PORT = 19101;

	public final Gateway gateway;
	public final GameServer game;

	private Servers() throws IOException {
		gateway = new Gateway(GATEWAY_PORT, GAME_PORT);
		game = new GameServer(GAME_PORT, gateway);
	}

	public static Servers start() throws IOException {
		return new Servers();
	}

	public void close() throws IOException {
		gateway.close();
		game.close();
	}

	/** Runs the servers until the process is ended. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("gateway on " + GATEWAY_PORT + ", game server on " + GAME_PORT);
		Thread.sleep(Long.MAX_VALUE);
	}
}
