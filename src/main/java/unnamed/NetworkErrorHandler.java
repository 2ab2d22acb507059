/*
 * Builds a single instance on the first init call. The constructor loads the login texts and the
 * phone type, then registers the timeout callback and the login response handler, passing itself
 * so they can read these fields.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;

/**
 * Keeps what a lost game connection needs to log in again (account, token, nickname, server id),
 * the texts shown when it fails, and the screen stack to show them on. init registers its
 * connection callback and its event handler once, at start-up.
 */
public class NetworkErrorHandler
{
    private static NetworkErrorHandler instance;

    boolean waiting;
    String connectFailedText;
    String reconnectText;
    String activeText;
    String maintenanceText;
    String accountLockedText;
    String kickedText;
    String account;
    String token;
    String nickname;
    int phoneType;
    String serverId;
    ScreenManager context;

    private NetworkErrorHandler(ScreenManager context)
    {
        this.context = context;
        // Only IOException is caught: if ui_login.properties fails to load, every text stays null
        // and phoneType stays 0; if ip.txt fails, the texts are set and phoneType stays 0.
        try
        {
            ConfigFile texts = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");
            connectFailedText = texts.getValue("连接失败");
            reconnectText = texts.getValue("重新连接");
            maintenanceText = texts.getValue("服务器维护");
            accountLockedText = texts.getValue("账号锁定");
            kickedText = texts.getValue("被踢下线");
            phoneType = Integer.parseInt(ConfigFile.loadResource(GameMIDlet.getScriptPath() + "ip.txt", "utf-8").getValue("phoneType"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Registration comes after the try block, so both listeners are added even when loading
        // failed.
        GameMIDlet.getDataStore().addConnectionCallback(new ConnectTimeoutCallback(this, context));
        EventBroadcaster.getInstance().addHandler(new LoginResponseHandler(this));
    }

    public static void init(ScreenManager context)
    {
        // Later calls do nothing, so the ScreenManager passed first is the one kept.
        if (instance == null)
            instance = new NetworkErrorHandler(context);
    }
}
