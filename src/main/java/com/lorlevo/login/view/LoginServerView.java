/*
 * Base for login screens that handle two connections: the gateway through the image store and the
 * game server through the data store. init2 registers this view as the connection callback for
 * both stores and adds its network and response handlers. It also reads the gateway address, cp,
 * phone type and dialog texts. onDestroy removes all four registrations. Subclasses supply
 * doLogin, and pendingTask lets other code defer one task to the next update.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.CatalogEntryResponse;
import unnamed.CloudLayerManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConnectionCallback;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameListenerManager;
import unnamed.LoginServerHandler;
import unnamed.LoginServerResponseHandler;
import unnamed.NetworkEventAdapter;
import unnamed.PlayerStats2;
import unnamed.TextUtil;
import unnamed.VoiceManager;

public abstract class LoginServerView extends AbstractTechView implements
		ConnectionCallback {

	/**
	 * Read from ip.txt along with port and phoneType and parsed as an int, so a non-numeric value
	 * throws NumberFormatException out of init2.
	 */
	protected int cp;
	public int phoneType;
	public String ip;
	public int port;
	protected String updateHint;
	protected final int firstIndex = 0;
	protected final int secondIndex = 1;
	protected final int noIndex = -1;
	protected int selectedIndex = -1;
	/**
	 * Run once in onUpdate and then cleared, so setting it defers that work to the next update.
	 */
	public Runnable pendingTask;
	private String connectErrorText;
	private String connectFailText;
	private String forceUpdateText;
	private String suggestUpdateText;
	// Which connection is being opened: the gateway or the game server.
	private boolean gatewayConnect = false;
	private boolean gameConnect = false;
	private String announceTitle;
	private String announceBody;
	private String announceLink;
	private PlayerStats2 serverInfo;
	private NetworkEventAdapter networkHandler;
	private GameListenerAdapter responseHandler;

	public LoginServerView(String file) {
		super(file);

		networkHandler = new LoginServerHandler(this);
		responseHandler = new LoginServerResponseHandler(this);
	}

	public static PlayerStats2 getServerInfo(LoginServerView v) {
		return v.serverInfo;
	}

	public static String getAnnounceTitle(LoginServerView v) {
		return v.announceTitle;
	}

	public static String getAnnounceBody(LoginServerView v) {
		return v.announceBody;
	}

	public static String getAnnounceLink(LoginServerView v) {
		return v.announceLink;
	}

	/**
	 * Picks the force or suggest template, then fills ${client} with 12.04.00 and ${server} with
	 * the given version; for example, server "12.05.00" with force true gives the force text
	 * naming both versions.
	 */
	public String formatUpdateText(String server, boolean force) {
		String str = TextUtil.replaceAll(force ? forceUpdateText : suggestUpdateText,
				"${client}", "12.04.00");
		str = TextUtil.replaceAll(str, "${server}", server);
		return str;
	}

	public abstract void doLogin();

	/**
	 * A loading view left on top is popped first, so the failure dialog takes its place instead of
	 * stacking over it.
	 */
	public void onConnectFailed() {
		if (getManager().top() instanceof LoadingView) {
			getManager().pop(getManager().top());
		}

		getManager().push(new InfoDialogView(connectFailText));
	}

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {
		GameMIDlet.getImageStore().addConnectionCallback(this);
		GameListenerManager.getInstance().addHandler(networkHandler);
		GameMIDlet.getDataStore().addConnectionCallback(this);
		EventBroadcaster.getInstance().addHandler(responseHandler);

		try {
			ConfigFile gateway = ConfigFile.loadResource(GameMIDlet
					.getScriptPath() + "ip.txt", "utf-8");
			ConfigFile cnProp = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui_login.properties", "utf-8");
			connectErrorText = cnProp.getValue("连接错误");
			connectFailText = cnProp.getValue("连接失败");
			forceUpdateText = cnProp.getValue("强制更新");
			suggestUpdateText = cnProp.getValue("建议更新");
			updateHint = cnProp.getValue("更新提示");

			ip = gateway.getValue("ip");
			port = Integer.parseInt(gateway.getValue("port"));
			cp = Integer.parseInt(gateway.getValue("cp"));
			phoneType = Integer.parseInt(gateway.getValue("phoneType"));

		} catch (IOException e) {
			e.printStackTrace();
		}

		CloudLayerManager.getInstance().init(doc, x);
		VoiceManager.getInstance().play(0);
	}

	public void connectToServer(String ip, int port) {
		gatewayConnect = false;
		gameConnect = true;
		GameMIDlet.getDataStore().connect(ip, port);
	}

	/**
	 * A null response leaves the earlier announcement values unchanged; the body text comes from
	 * getIcon.
	 */
	public void applyAnnouncement(CatalogEntryResponse a) {

		if (a != null) {
			announceTitle = a.getTitle();
			announceBody = a.getIcon();
			announceLink = a.getUrl();
		}

	}

	public void setServerInfo(PlayerStats2 serverInfo) {
		this.serverInfo = serverInfo;
	}

	/**
	 * Sends the gateway greeting or the game-server greeting, depending on which connect method
	 * set its flag last.
	 */
	public void onConnected() {
		System.out.println("服务器连接成功");
		if (gatewayConnect) {
			GameMIDlet.getImageStore().getClient().sendNamedValue(GameMIDlet.version, cp);
		}

		if (gameConnect) {
			GameMIDlet.getDataStore().getClient().sendOp114(GameMIDlet.version);
		}
	}

	public void onConnectionLost() {
		// Same handling as a failed connect: an open loading view is removed before the error
		// dialog is shown.
		if (getManager().top() instanceof LoadingView) {
			getManager().pop(getManager().top());
		}

		getManager().push(new InfoDialogView(connectErrorText));
	}

	protected void onDestroy() {
		GameListenerManager.getInstance().removeHandler(networkHandler);
		GameMIDlet.getImageStore().removeConnectionCallback(this);
		EventBroadcaster.getInstance().removeHandler(responseHandler);

		GameMIDlet.getDataStore().removeConnectionCallback(this);
		super.onDestroy();
	}

	protected void onUpdate() {
		CloudLayerManager.getInstance().update();

		// The task is cleared after it runs, so each assignment runs only once.
		if (this.pendingTask != null) {
			this.pendingTask.run();

			pendingTask = null;
		}
		super.onUpdate();
	}

	public void connectToGateway() {
		// Clears the game flag so onConnected sends only the gateway message with version and cp.
		gatewayConnect = true;
		gameConnect = false;
		GameMIDlet.getImageStore().connect(ip, port);
	}
}
