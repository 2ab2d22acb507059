package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

import java.io.IOException;

public class RankManager {
    /** 单例实例 */
    private static RankManager instance;
    /** 当前显示的排行榜标签序号 */
    public int rankType;
    /** 屏幕视图管理器 */
    ScreenManager view;
    /** 待关闭的前一个屏幕 */
    Screen pendingView;
    /** 时间周期 */
    private int period = 1;
    /** 当前活动模式 */
    public int mode = -1;
    /** 游戏事件监听器 */
    private GameListenerAdapter listener = new RankHandler(this);
    /** 配置文件 */
    ConfigFile properties;
    /** 标签名称数组 */
    private String[] tabNames;

    /** 私有构造函数，注册监听器并加载配置文件 */
    private RankManager() {
        EventBroadcaster broadcaster = (EventBroadcaster) EventBroadcaster.getInstance();
        broadcaster.addHandler(this.listener);

        try {
            // The low-resolution layout reads its tab names from a separate key. An I/O error
            // leaves properties and tabNames null.
            this.properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-rank.properties", "utf-8");
            if (GameMIDlet.lowResolution) {
                this.tabNames = TextUtil.split(this.properties.getValue("五版排行榜.标签"), ",");
            } else {
                this.tabNames = TextUtil.split(this.properties.getValue("排行榜.标签"), ",");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** 获取单例实例 */
    public static RankManager getInstance() {
        if (instance == null) {
            instance = new RankManager();
        }
        return instance;
    }

    /**
     * 打开排行榜
     * @param mode 模式：0-玩家，1-英雄，2-国家，3-军团
     */
    private void openRank(int mode) {
        // Modes 0 to 3 each push a loading screen and send their own request with the current
        // period. Any other mode sends nothing, although mode keeps that value.
        switch(mode) {
            case 0:
                this.view.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp172("", this.period, 10, 1);
                break;
            case 1:
                this.view.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp170("", this.period, 10, 1, false);
                break;
            case 2:
                this.view.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp174("", this.period, 10, 1);
                break;
            case 3:
                this.view.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp295(2, this.period, 10);
                break;
            default:
                break;
        }

    }

    /** 将标签序号转换为模式 */
    private void setMode(int tab) {
        // The preset 0 makes low-resolution tabs outside 0 to 2 fall back to mode 0. For example,
        // low-resolution tab 1 gives mode 2, while high-resolution tab 1 gives mode 1.
        this.mode = 0;
        if (GameMIDlet.lowResolution) {
            switch(tab) {
                case 0:
                    this.mode = 0;
                    break;
                case 1:
                    this.mode = 2;
                    break;
                case 2:
                    this.mode = 3;
                    break;
                default:
                    break;
            }
        } else {
            this.mode = tab;
        }

    }

    /** 将模式转换为标签序号 */
    final int mapRankType(int mode) {
        // This is the inverse of setMode. Low resolution maps 2 to 1, 3 to 2, and everything else,
        // mode 1 included, to 0. High resolution returns the mode unchanged.
        int tab = 0;
        if (GameMIDlet.lowResolution) {
            switch(mode) {
                case 2:
                    tab = 1;
                    break;
                case 3:
                    tab = 2;
                    break;
                default:
                    break;
            }
        } else {
            tab = mode;
        }

        return tab;
    }

    /** 打开排行榜 */
    public void open(ScreenManager manager, int tab) {
        this.open(manager, (Screen)null, tab);
    }

    /** 打开排行榜 */
    public void open(ScreenManager manager, Screen previous, int tab) {
        this.view = manager;
        this.pendingView = previous;
        // mode is set before openRank because RankHandler compares it with the type of the
        // response that arrives.
        this.setMode(tab);
        this.openRank(this.mode);
    }

    /** 获取排行榜类型 */
    public int getRankType() {
        return this.rankType;
    }

    /** 获取标签名称数组 */
    public String[] getTabNames() {
        return this.tabNames;
    }
}
