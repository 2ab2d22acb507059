/*
 * Registration hook for push messages. register stores the id and subscribes to connection and
 * game events. It then either treats an existing connection as already open, or reads the server
 * address and ports from ip.txt and connects. Once connected, it sends the version with the
 * control port. The event handler later sends the stored id and, on a successful reply, destroy
 * unsubscribes both listeners.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.plugin.ReceiveCallBack;

import java.io.IOException;

/**
 * 接收推送的监听强.
 * 
 */
public class DataReceiver implements ConnectionCallback , ReceiveCallBack {

	private NetworkEventAdapter handler = new DataReceiverCallback(this);

	private String serverIp;
	private int serverPort;
	private int controlPort ;

	String registerId;

	@Override
	public void onConnectFailed() {
		System.out.println("DataReceive----------------------connectionFail()");
	}

	@Override
	public void onConnected() {
		// controlPort is set only when ip.txt is read, so it stays 0 if the connection already
		// existed when register ran and no earlier register call read the file.
		GameMIDlet.getImageStore().getClient().sendNamedValue(GameMIDlet.version , controlPort) ;

		System.out
				.println("DataReceive----------------------connectionSuccess()");
	}

	@Override
	public void onConnectionLost() {
		System.out
				.println("DataReceive----------------------connectionBroken()");
	}

	@Override
	public void destroy() {
		GameListenerManager.getInstance().removeHandler(handler);
		GameMIDlet.getImageStore().removeConnectionCallback(this);
	}

	@Override
	public void init() {
	}

	@Override
	public void register(String b64RegisterId) {
		System.out.println("DataReceive----------------------registerId:"
				+ b64RegisterId);
		this.registerId = b64RegisterId;
		GameMIDlet.getImageStore().addConnectionCallback(this);
		GameListenerManager.getInstance().addHandler(handler);

		// Labelled block: break close skips reading the file and connecting when the store is
		// already connected.
		close: {
			if (GameMIDlet.getImageStore().isConnected()) {
				System.out
						.println("DataReceive----------------------connect success");
				onConnected();
				break close;
			}

			try {
				ConfigFile confg = ConfigFile.loadResource(
						GameMIDlet.getScriptPath() + "ip.txt", "utf-8");
				serverIp = confg.getValue("ip");
				serverPort = Integer.parseInt(confg.getValue("port"));
				controlPort = Integer.parseInt(confg.getValue("cp"));

				System.out
						.println("DataReceive----------------------connect to server");
			} catch (IOException e) {
				e.printStackTrace();
			}
			GameMIDlet.getImageStore().connect(serverIp, serverPort);
		}
	}

	@Override
	public void unregister(String registerId) {
	}

}
