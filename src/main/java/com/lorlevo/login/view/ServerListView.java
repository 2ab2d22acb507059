/*
 * Lists the servers and connects to the one the user picks. init2 registers this view as a
 * connection callback and adds serverHandler, and onDestroy removes both. Selecting a server runs
 * connectServer, which checks the server's status, then pushes a LoadingView and opens the
 * connection. The connection callbacks then either send the version request or clear the loading
 * view and show a hint. Static accessors give code outside the class the address, port, URL, phone
 * type and selected server.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.CloudLayerManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConnectionCallback;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.LoginViewFactory;
import unnamed.PlayerStats2;
import unnamed.ResourceCache;
import unnamed.ServerListResultHandler;
import unnamed.ServerRowView;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class ServerListView extends AbstractTechView implements ConnectionCallback, ListMetrics, TextProvider
{
    private String closeLabel = "关闭";
    
    private String listLabel = "列表";
    
    private final String recentLoginLabel = "最近登录";
    
    private final String serverLabel = "服务器";
    
    private final String statusLabel = "状态";
    
    private GameListenerAdapter serverHandler = new ServerListResultHandler(this);
    
    /**
     * Holds one entry per row; serverItems is built from it one to one, so an index valid for one
     * is valid for the other.
     */
    private PlayerStats2[] servers;
    
    private PlayerStats2 recentServer;
    
    private PlayerStats2 selectedServer;
    
    private String serverName;
    
    private String serverStatus;
    
    private ServerRowView[] serverItems;
    
    private ListComponent serverList;
    
    private long timestamp;
    
    private String serverAddress;
    
    private String serverPort;
    
    private String serverUrl;
    
    /**
     * When true, servers whose status is 1 or 2 are still connected to instead of being refused
     * with a hint.
     */
    private boolean alwaysConnect;
    
    private ConfigFile properties;
    
    private String noLoginHint;
    
    private String maintenanceHint;
    
    private String fullHint;
    
    private String connectFailHint;
    
    private String connectErrorHint;
    
    private int phoneType;
    
    private long lastReportTime;

    public ServerListView(PlayerStats2[] servers, PlayerStats2 recentServer, String serverAddress, String serverPort, String connectUrl, boolean alwaysConnect)
    {
        super("server_list.bin");
        this.servers = servers;
        this.recentServer = recentServer;
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.serverUrl = connectUrl;
        this.alwaysConnect = alwaysConnect;
    }
    
    // Static accessors to the view's state
    public static long setTimestampOf(ServerListView view, long timestamp)
    {
        view.timestamp = timestamp;
        return timestamp;
    }
    
    public static String serverAddressOf(ServerListView view)
    {
        return view.serverAddress;
    }
    
    public static String serverPortOf(ServerListView view)
    {
        return view.serverPort;
    }
    
    public static String serverUrlOf(ServerListView view)
    {
        return view.serverUrl;
    }
    
    public static int phoneTypeOf(ServerListView view)
    {
        return view.phoneType;
    }
    
    public static PlayerStats2 selectedServerOf(ServerListView view)
    {
        return view.selectedServer;
    }
    
    public String getText(TextComponent textComponent)
    {
        if (textComponent.getName().equals(serverLabel)) {
            return serverName;
        } else if (textComponent.getName().equals(statusLabel)) {
            return serverStatus;
        } else {
            return "";
        }
    }
    
    /**
     * Removes a LoadingView only if it is on top, so other dialogs stay, and then shows the
     * connect-failure hint.
     */
    public void onConnectFailed()
    {
        if (getManager().top() instanceof LoadingView)
        {
            getManager().pop(getManager().top());
        }
        getManager().push(new InfoDialogView(connectFailHint));
    }

    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight)
    {
    	// Must be undone in onDestroy, which removes both registrations.
    	GameMIDlet.getDataStore().addConnectionCallback(this);
        EventBroadcaster.getInstance().addHandler(serverHandler);
        
        try
        {
            properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");
            noLoginHint = properties.getValue("最近无登陆信息提示");
            maintenanceHint = properties.getValue("维护提示");
            fullHint = properties.getValue("爆满提示");
            connectErrorHint = properties.getValue("连接错误");
            connectFailHint = properties.getValue("连接失败");
            
            if (recentServer != null)
            {
            	serverName = recentServer.getTitle();
                // The status text key ends in the server's getLives value; for example, status 2
                // reads "服务器状态.2".
                serverStatus = properties.getValue("服务器状态." + recentServer.getLives());
            }
            else
            {
                // With no recent server, the server field shows the no-login hint and the status
                // is empty.
                serverName = noLoginHint;
                serverStatus = "";
            }
            
			ConfigFile ipFile = ConfigFile.loadResource(GameMIDlet.getScriptPath() + "ip.txt", "UTF-8");
			// Stays 0 if either file fails to load.
			this.phoneType = Integer.parseInt(ipFile.getValue("phoneType"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        ((TextComponent) tree.getComponent(serverLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(statusLabel)).setTextSource(this);
        ((ListComponent) tree.getComponent(listLabel)).setLayout(this);
        serverList = (ListComponent) tree.getComponent(listLabel);
        
        if (servers != null)
        {
            serverItems = new ServerRowView[servers.length];
            for (int i = 0; i < serverItems.length; i++)
            {
                serverItems[i] = new ServerRowView(servers[i]);
                // Each row is loaded with the list's content width and the same properties, which
                // can be null if loading failed.
                serverItems[i].load(getResources(), serverList.getContentWidth(), properties);
            }
        }
        
        // Sets up the cloud layer that onUpdate advances every frame.
        CloudLayerManager.getInstance().init(tree, screenWidth);
        
    }
    
    /**
     * Reports zero rows when no server array was given, so the list draws nothing.
     */
    public int getItemCount(ListComponent list)
    {
        return serverItems != null ? serverItems.length : 0;
    }

    public int getItemHeight(ListComponent list, int index)
    {
        return serverItems != null ? serverItems[index].getRowIndex() : 0;
    }

    public void renderItem(ListComponent list, Graphics g, int index, boolean hasFocus, int x, int y, int width, int height)
    {
        if (serverItems != null)
        {
            serverItems[index].drawAt(g, x, y, hasFocus);
        }
    }

    protected void onSelect(Object item)
    {
        if (item instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent) item;
            if (button.getName() == null)
            {
                return;
            }
            // Close replaces this view with a fresh login view from LoginViewFactory.
            if (button.getName().equals(closeLabel))
            {
                getManager().pop(this);
                getManager().push(LoginViewFactory.createLoginView());
            }
            else if (button.getName().equals(recentLoginLabel))
            {
                if (recentServer != null) {
                    connectServer(recentServer);
                }
            }
        }
        else if (item instanceof ListItemKey)
        {
            ListItemKey listItem = (ListItemKey) item;
            int index = listItem.getIndex();
            // The index is checked against serverItems, and servers has the same length.
            if (serverItems != null && index < serverItems.length)
            {
                connectServer(servers[index]);
            }
        }
    }

    /**
     * A status of 2 or 1 is refused unless alwaysConnect is set: 2 shows fullHint and 1 shows
     * maintenanceHint. Any other status connects. In both connecting branches the server's getName
     * is the host and getScore is the port.
     */
    private void connectServer(PlayerStats2 server)
    {
        selectedServer = server;
        if (selectedServer.getLives() == 2 || selectedServer.getLives() == 1) {
    		if (alwaysConnect) {
    			String address = selectedServer.getName();
                int port = selectedServer.getScore();
                
                com.plugin.Plugin plugin = PluginFactory.getPlugin();
                if (plugin.isSpecifyServer()) {
                	// When the plugin names a server, only the host part before ":" replaces the
                	// address; for example, "host:port" gives "host". The port still comes from
                	// the selected server.
                	address = TextUtil.split(plugin.getServerIp(), ":")[0];
                	System.out.println("到指定的服务器，" + address + ":" + port);
                }
                
                getManager().push(new LoadingView());
                GameMIDlet.getDataStore().connect(address, port);
    		} else {
	            if (selectedServer.getLives() == 2) {
	                getManager().push(new InfoDialogView(fullHint));
	            } else if (selectedServer.getLives() == 1) {
	                getManager().push(new InfoDialogView(maintenanceHint));
	            }
    		}
        } else {
            String address = selectedServer.getName();
            int port = selectedServer.getScore();
            
            com.plugin.Plugin plugin = PluginFactory.getPlugin();
            if (plugin.isSpecifyServer()) {
            	address = TextUtil.split(plugin.getServerIp(), ":")[0];
            	System.out.println("到指定的服务器，" + address + ":" + port);
            }
            
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().connect(address, port);
        }
    }
    
    /**
     * Sends the version once connected and records the time of the send.
     */
    public void onConnected()
    {
        GameMIDlet.getDataStore().getClient().sendOp114(GameMIDlet.version);
        lastReportTime = System.currentTimeMillis();
    }
    
    protected void pointerPressed(int x, int y)
    {
        serverList.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }
    
    public void onConnectionLost()
    {
        getManager().push(new InfoDialogView(connectErrorHint));
    }
    
    protected void pointerReleased(int x, int y)
    {
        serverList.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    protected void pointerDragged(int x, int y)
    {
        serverList.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    /**
     * Runs the superclass teardown first, then removes the two registrations made in init2 and
     * clears the shared ResourceCache.
     */
    public void onDestroy()
    {
        super.onDestroy();
        
        EventBroadcaster.getInstance().removeHandler(serverHandler);
        GameMIDlet.getDataStore().removeConnectionCallback(this);
        
        ResourceCache.getInstance().clear();
    }
    
    protected void onUpdate()
    {
        CloudLayerManager.getInstance().update();
        super.onUpdate();
    }

}
