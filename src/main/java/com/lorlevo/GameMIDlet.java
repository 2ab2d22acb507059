/*
 * Acts as the game's entry point. It keeps the latest constructed instance and, in static fields,
 * the view manager and network clients that other code reads through the static getters. The first
 * onStart does the one-time setup in this order: save data, server address, caches and manager
 * singletons, clients, the view, plugin hooks, the resolution flag, the error handler and dialog
 * display, then the first screen chosen by showStartScreen. Later onStart calls pair with onPause
 * to hide, save and mute on pause, then show the view and restore sound on resume. check opens a
 * plugin quit screen when one is offered, and handleLogout returns everything to login.
 */
package com.lorlevo;

import com.lorlevo.login.view.QuitView;
import com.lorlevo.login.view.SoundSettingView;
import com.lorlevo.view.SPSlashView;
import com.plugin.PluginFactory;

import java.io.IOException;

import unnamed.ArenaLoader;
import unnamed.BattleState;
import unnamed.BarracksManager;
import unnamed.BuildingManager;
import unnamed.ChapterDataCache;
import unnamed.ChargeManager;
import unnamed.ChatManager;
import unnamed.CleanupTask;
import unnamed.Condition;
import unnamed.ConfigFile;
import unnamed.ConnectionException;
import unnamed.DataReceiver;
import unnamed.DialogManager;
import unnamed.Display2;
import unnamed.EquipManager2;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.EventHandler;
import unnamed.ExchangeManager;
import unnamed.FriendNameCache;
import unnamed.GameClient;
import unnamed.GameListenerManager;
import unnamed.GameView;
import unnamed.ItemCategoryManager;
import unnamed.ItemShopManager;
import unnamed.KeyCodes;
import unnamed.ListPageCounter;
import unnamed.LoginViewFactory;
import unnamed.MailManager;
import unnamed.MapDataCache;
import unnamed.MapObjectRegistry;
import unnamed.MapTileRegistry;
import unnamed.NationViewManager;
import unnamed.NetworkErrorHandler;
import unnamed.NetworkTask;
import unnamed.PacketHandler;
import unnamed.PositionTracker;
import unnamed.ProductionCache;
import unnamed.ProgressRewardCache;
import unnamed.PromoteManager;
import unnamed.QuestCountdown;
import unnamed.QuestGuideManager;
import unnamed.QuestViewManager;
import unnamed.ActivityInfoCache;
import unnamed.ResourceCache;
import unnamed.ResourceListener;
import unnamed.ResourceListenerManager;
import unnamed.ResponseListener;
import unnamed.SaveManager;
import unnamed.Screen;
import unnamed.ScreenLoader;
import unnamed.SessionClient;
import unnamed.ServerTimeManager;
import unnamed.SoundManager;
import unnamed.ItemCatalog;
import unnamed.SweepInfoHolder;
import unnamed.TechManager;
import unnamed.ToolManager;
import unnamed.TowerManager;
import unnamed.TreasuryManager;
import unnamed.TroopRegistry;
import unnamed.VoiceManager;

/**
 * Extends Display2 for the lifecycle hooks overridden below, and implements Condition through
 * check.
 */
public class GameMIDlet extends Display2 implements Condition {

    /**
     * Assigned in the constructor, so it refers to the most recently constructed object.
     */
    public static GameMIDlet instance;
    /**
     * The static getters return these fields as null until the first onStart assigns them. In this
     * class, onStart is the only place that sets them.
     */
    private static GameView displayManager;
    private static GameClient dataStore;
    private static SessionClient imageStore;
    private static NetworkTask effectStore;
    /**
     * Fixed at class load by appending PacketHandler's version to a constant prefix.
     */
    public final static String version = "12.04.00." + PacketHandler.getVersion();
    /**
     * Set to true in onStart when the view is at most 640 wide and at most 360 high. Nothing in
     * this class sets it back to false.
     */
    public static boolean lowResolution = false;
    private static boolean ready = false;
    /**
     * Sound state recorded by onPause just before muting, and read back by the next resuming
     * onStart.
     */
    private boolean soundWasEnabled;
    /**
     * Created and handed to the plugin only when the plugin asks for callbacks; otherwise it stays
     * null.
     */
    private DataReceiver receiveCallBack;// 插件回调接收用

    public static void setReady(boolean ready) {
        GameMIDlet.ready = ready;
    }

    public GameMIDlet() {
        instance = this;
    }

    public static GameView getDisplayManager() {
        return GameMIDlet.displayManager;
    }

    public static GameClient getDataStore() {
        return GameMIDlet.dataStore;
    }

    public static SessionClient getImageStore() {
        return GameMIDlet.imageStore;
    }

    public static String getPropertiesPath() {
        return propertiesPath;
    }

    public static String getCnPath() {
        return cnPath;
    }

    public static String getMapPath() {
        return mapPath;
    }

    public static String getUiPath() {
        return uiPath;
    }

    public static String getGroupPath() {
        return groupPath;
    }

    public static String getPngPath() {
        return pngPath;
    }

    public static String getScriptPath() {
        return GameMIDlet.scriptPath;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Returns the same reference as getDataStore, with no copy made; getImageStoreCopy below does
     * the same for imageStore.
     */
    public static GameClient getDataStoreCopy() {
        return GameMIDlet.dataStore;
    }

    public static SessionClient getImageStoreCopy() {
        return GameMIDlet.imageStore;
    }

    /**
     * Folder prefixes that begin and end with a slash, so a file name can be appended directly.
     * onStart builds "/script/ip.txt" this way.
     */
    private static String propertiesPath = "/properties/";
    private static String cnPath = "/cn/";
    private static String scriptPath = "/script/";
    private static String mapPath = "/map/";
    private static String uiPath = "/ui/";
    private static String groupPath = "/group/";
    private static String pngPath = "/png/";
    private static String actPath = "/act/";

    /**
     * The url value read from ip.txt during setup. It stays null if that read throws, and
     * applyVisible then does nothing.
     */
    private String serverUrl;
    /**
     * False until the first onStart finishes setup. Until then onPause returns at once, and
     * afterwards onStart takes the resume branch.
     */
    private boolean started;

    /**
     * Chooses the first screen. Without sound support it pushes the splash view, and with sound
     * but no plugin it pushes the sound setting view. If the plugin has no logo view, it sets
     * voice to the plugin's voice support and goes straight to login. Otherwise it pushes the
     * sound setting view when the plugin supports voice and has one, else the splash view.
     */
    private void showStartScreen() {
        // 当音频初始化成功 出现音频设置界面
        // 判断是否有自定义的开场动画
        if (SoundManager.isSupported()) {
            if (PluginFactory.getPlugin() != null) {
                // 当没有自定义LOGO页面时，显示登录界面
                if (!PluginFactory.getPlugin().haveLogoView()) {
                    VoiceManager.getInstance().setEnabled(PluginFactory.getPlugin().isSupportVoice());
                    displayManager.getScreens().push(LoginViewFactory.createLoginView());
                } else {
                    // 当支持音频 并且有音频设置界面时，出现音频设置界面
                    if (PluginFactory.getPlugin().isSupportVoice() && PluginFactory.getPlugin().haveSoundSettingView()) {
                        displayManager.getScreens().push(new SoundSettingView());
                    } else {
                        VoiceManager.getInstance().setEnabled(VoiceManager.getInstance().isEnabled());
                        displayManager.getScreens().push(new SPSlashView());
                    }
                }
            } else {
                displayManager.getScreens().push(new SoundSettingView());
            }
        } else {
            displayManager.getScreens().push(new SPSlashView());
        }
    }

    /**
     * The plugin logged the player out: every screen goes, the game connection closes and the login
     * screen is shown, as when the player switches accounts.
     */
    public void handleLogout() {
        // The screens are cleared before login is pushed, so the login view ends up as the only
        // screen.
        displayManager.getScreens().clear();
        dataStore.disconnect();
        setReady(false);
        displayManager.getScreens().push(LoginViewFactory.createLoginView());
    }

    /**
     * When a non-empty server URL was loaded, passes it to platformRequest; a ConnectionException
     * is printed and otherwise ignored. The launched flag is not read.
     */
    @Override
    protected void applyVisible(boolean launched) {
        if (serverUrl != null && serverUrl.length() > 0) {
            try {
                platformRequest(serverUrl);
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when a plugin exists and reports a quit view. In that case it pushes the
     * QuitView already on the screen stack if find returns one, or a new one otherwise. With no
     * plugin, or a plugin without a quit view, it returns false and leaves the screens alone.
     */
    @Override
    public boolean check() {
        boolean b = false;
        if (PluginFactory.getPlugin() != null) {
            if (PluginFactory.getPlugin().haveQuitView()) {
                Screen quitScreen = displayManager.getScreens().find(QuitView.class);
                if (quitScreen != null) {
                    displayManager.getScreens().push(quitScreen);
                } else {
                    displayManager.getScreens().push(new QuitView());
                }
                b = true;
            }
        }

        return b;
    }

    /**
     * The current voice setting is recorded before muting. In the other order, resume would always
     * restore false.
     */
    @Override
    protected void onPause() {
        if (!started) {
            return;
        }
        displayManager.hideNotify();
        SaveManager.save();
        this.soundWasEnabled = VoiceManager.getInstance().isEnabled();
        VoiceManager.getInstance().setEnabled(false);
    }

    /**
     * The first call runs setup, and each later call resumes.
     */
    @Override
    protected void onStart() {
        if (!started) {
            SaveManager.load();

            try {
                // Reads the url key from "/script/ip.txt" as UTF-8. On IOException the trace is
                // printed and serverUrl keeps its earlier value, which is null on the first start.
                serverUrl = ConfigFile.loadResource(getScriptPath() + "ip.txt", "utf-8").getValue("url");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            ResourceCache.init(100, 10, 4, null);
            // The return values are discarded. These calls exist so that whatever each getInstance
            // does on its first call happens here during setup.
            ItemCategoryManager.getInstance();
            PositionTracker.getInstance();
            MapObjectRegistry.getInstance();
            BarracksManager.getInstance();
            TechManager.getInstance();
            EquipManager.getInstance();
            TreasuryManager.getInstance();
            ToolManager.getInstance();
            EquipManager2.getInstance();
            BattleState.getInstance();
            ItemShopManager.getInstance();
            MapTileRegistry.getInstance();
            ChatManager.getInstance();
            TowerManager.getInstance();
            QuestViewManager.getInstance();
            MailManager.getInstance();
            SweepInfoHolder.getInstance();
            ExchangeManager.getInstance();
            TroopRegistry.getInstance();
            ItemCatalog.getInstance();
            ChargeManager.getInstance();

            BuildingManager.getInstance();
            NationViewManager.getInstance();
            QuestCountdown.getInstance();
            ScreenLoader.getInstance();
            MapDataCache.getInstance();
            ProgressRewardCache.getInstance();
            ActivityInfoCache.getInstance();
            ChapterDataCache.getInstance();
            FriendNameCache.getInstance();
            ProductionCache.getInstance();
            ListPageCounter.getInstance();
            QuestGuideManager.getInstance();
            ArenaLoader.getInstance();
            PromoteManager.getInstance();
            ServerTimeManager.getInstance();

            // Each client gets a listener singleton cast to the type its constructor takes. A
            // singleton that is not of that type makes the cast throw ClassCastException.
            dataStore = new GameClient((EventHandler) EventBroadcaster.getInstance());
            imageStore = new SessionClient((ResponseListener) GameListenerManager.getInstance());
            effectStore = new NetworkTask((ResourceListener) ResourceListenerManager.getInstance());

            // The view is built before any screen is pushed, because NetworkErrorHandler.init and
            // showStartScreen both use its screen stack.
            displayManager = new GameView(this, new KeyCodes(), new CleanupTask(this));
            // 插件不支持音频时 关闭音频
            if (PluginFactory.getPlugin() != null && !PluginFactory.getPlugin().isSupportVoice()) {
                VoiceManager.getInstance().setEnabled(false);
            }

            // 添加插件回调接收引用
            if (PluginFactory.getPlugin() != null) {
                // The receiver is registered before onConstructor runs, so the plugin already
                // holds it then. When the plugin needs no callbacks, onConstructor is not called
                // here.
                if (PluginFactory.getPlugin().isNeedReceiveCallBack()) {
                    this.receiveCallBack = new DataReceiver();
                    PluginFactory.getPlugin().setReceiveCallBack(this.receiveCallBack);
                    PluginFactory.getPlugin().onConstructor();
                }
            }

            // Both limits must hold: 640x360 counts as low resolution, while 800x360 or 640x480
            // does not.
            if (displayManager.getWidth() <= 640 && displayManager.getHeight() <= 360) {
                lowResolution = true;
            }

            NetworkErrorHandler.init(displayManager.getScreens());
            DialogManager.getInstance(this).setCurrent(displayManager);
            showStartScreen();

            // Set only after every setup step has returned. If an earlier step throws, the flag
            // stays false and the next onStart repeats the whole setup.
            started = true;
        } else {
            // Counterpart of hideNotify in onPause. If no onPause has run since setup,
            // soundWasEnabled still holds its default false and sound ends up off.
            displayManager.showNotify();
            // 恢复暂停前的音频设置
            VoiceManager.getInstance().setEnabled(this.soundWasEnabled);
        }
    }
}
