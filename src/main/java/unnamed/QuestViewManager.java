package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

import java.io.IOException;

public class QuestViewManager {
    /** 单例实例 */
    private static QuestViewManager instance;
    /** 屏幕视图管理器 */
    ScreenManager view;
    /** 待关闭的前一个屏幕 */
    Screen pendingView;
    /** 当前页码 */
    int currentPage;
    /** 当前任务对象 */
    Chat currentQuest;
    /** 当前活动模式 */
    public int mode = -1;
    /** 游戏事件监听器 */
    private GameListenerAdapter listener = new QuestViewHandler(this);
    /** 配置文件 */
    private ConfigFile properties;
    /** 标签名称数组 */
    private String[] tabNames;

    /** 私有构造函数，注册监听器并加载配置文件 */
    private QuestViewManager() {
        EventBroadcaster broadcaster = (EventBroadcaster) EventBroadcaster.getInstance();
        broadcaster.addHandler(this.listener);

        try {
            // On an I/O error the trace is printed and properties and tabNames stay null, so
            // getTabNames then returns null.
            this.properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_quest.properties", "utf-8");
            this.tabNames = TextUtil.split(this.properties.getValue("ui_quest.标签"), ",");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** 获取单例实例 */
    public static QuestViewManager getInstance() {
        if (instance == null) {
            instance = new QuestViewManager();
        }
        return instance;
    }

    /**
     * 格式化任务名称：以“、”分隔的各项中“_”转换为加号，各项之间以“$”连接
     */
    public String formatQuestNames(Object quest) {
        StringBuffer buffer = null;
        if (quest != null) {
            buffer = new StringBuffer();
            String names = null;
            // A Chat supplies getExtra and a Notice supplies getUrl. Any other type leaves names
            // null, and the method returns an empty string.
            if (quest instanceof Chat) {
                names = ((Chat)quest).getExtra();
            } else if (quest instanceof Notice) {
                names = ((Notice)quest).getUrl();
            }

            if (names != null) {
                String[] items = TextUtil.split(names, "、");

                int i;
                // If split yields "a_b" and "c", the result is a+b$c: "_" parts are joined by "+",
                // items are joined by "$", and each trailing separator is trimmed.
                for(i = 0; i < items.length; ++i) {
                    String[] parts = TextUtil.split(items[i], "_");

                    for(int j = 0; j < parts.length; ++j) {
                        buffer.append(parts[j]);
                        buffer.append("+");
                    }

                    if (parts.length > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }

                    buffer.append("$");
                }

                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                String result = buffer.toString();

                return result;
            }
        }

        String empty = "";
        return empty;
    }

    /** 格式化通知名称 */
    public String formatQuestNames(Notice quest) {
        // The cast sends the call to the Object version. Without it, this overload would call
        // itself.
        return this.formatQuestNames((Object)quest);
    }

    /** 格式化任务名称 */
    public String formatQuestNames(Chat quest) {
        // This uses the same cast as the Notice overload, for the same reason.
        return this.formatQuestNames((Object)quest);
    }

    /** 打开任务界面 */
    public void open(ScreenManager manager, int mode) {
        this.open(manager, (Screen)null, mode);
    }

    /**
     * 打开任务界面
     * @param manager 视图管理器
     * @param previous 数据返回后要关闭的屏幕
     * @param mode 打开模式
     */
    public void open(ScreenManager manager, Screen previous, int mode) {
        this.view = manager;
        this.pendingView = previous;
        // These fields are stored before the request is sent, because the handler reads view and
        // pendingView when the reply comes.
        this.mode = mode;
        // Mode 0 sends op 118 and mode 1 sends op 117, each behind a loading screen. Any other
        // mode still updates the fields but pushes and sends nothing.
        switch(mode) {
            case 0:
                manager.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp118();
                break;
            case 1:
                manager.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp117();
                break;
            default:
                break;
        }

    }

    /** 获取当前页码 */
    public int getPage() {
        return this.currentPage;
    }

    /** 获取当前任务对象 */
    public Chat getCurrentQuest() {
        return this.currentQuest;
    }

    /** 获取标签名称数组 */
    public String[] getTabNames() {
        return this.tabNames;
    }
}
