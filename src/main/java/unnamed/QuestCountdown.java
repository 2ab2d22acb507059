package unnamed;

public class QuestCountdown {
    /** 单例实例 */
    private static QuestCountdown instance;
    /** 剩余秒数 */
    private int remainingSeconds;
    /** 总时长（秒） */
    private int totalSeconds;
    /** 开始计时的系统时间（毫秒） */
    private long startTime;
    /** 格式化后的剩余时间文本 */
    private String timeText;
    /** 当前显示的任务控件 */
    Friend quest;
    /** 游戏事件监听器 */
    private GameListenerAdapter listener = new QuestCountdownListener(this);

    /** 私有构造函数，注册监听器 */
    private QuestCountdown() {
        // Only getInstance calls this private constructor, and only while instance is null, so the
        // listener is added when the single instance is built.
        EventBroadcaster broadcaster = (EventBroadcaster) EventBroadcaster.getInstance();
        broadcaster.addHandler(this.listener);
    }

    /** 获取单例实例 */
    public static QuestCountdown getInstance() {
        if (instance == null) {
            instance = new QuestCountdown();
        }
        return instance;
    }

    /** 根据当前任务控件重新开始倒计时 */
    final void refresh() {
        if (this.quest != null) {
            int seconds;
            // A countdown starts only for a control that is disabled or hidden. An enabled,
            // visible control, like a null one, zeroes both counters, which makes tick do nothing.
            if (!this.quest.isEnabled() || !this.quest.isVisible()) {
                this.startTime = System.currentTimeMillis();
                this.totalSeconds = this.quest.getHeight();
                seconds = this.totalSeconds;
                // A negative value becomes 0, and a total of 0 also leaves tick idle.
                seconds = Math.max(0, seconds);
                this.totalSeconds = seconds;
                this.remainingSeconds = this.totalSeconds;
                this.timeText = TimeFormat.formatTime(this.totalSeconds);
            } else {
                this.totalSeconds = 0;
                this.remainingSeconds = 0;
            }
        } else {
            this.totalSeconds = 0;
            this.remainingSeconds = 0;
        }
    }

    /**
     * 格式化任务名称：以“、”分隔的各项中“_”转换为加号，各项之间以“$”连接
     */
    public String formatQuestNames(Friend layout) {
        StringBuffer buffer = null;
        if (layout != null) {
            buffer = new StringBuffer();
            String names;
            if ((names = layout.getIconName()) != null) {
                String[] items = TextUtil.split(names, "、");

                int i;
                // For items "a_b" and "c" the buffer goes through a+b+, a+b, a+b$, a+b$c+, a+b$c
                // and a+b$c$. The final trim then gives a+b$c.
                for(i = 0; i < items.length; ++i) {
                    String[] parts = TextUtil.split(items[i], "_");

                    for(int j = 0; j < parts.length; ++j) {
                        buffer.append(parts[j]);
                        buffer.append("+");
                    }

                    // An item with no parts adds only "$", so nothing of the previous item is
                    // trimmed.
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

        // A null control or null icon names both produce an empty string.
        return "";
    }

    /** 每帧增量更新倒计时 */
    public void tick() {
        if (this.totalSeconds > 0) {
            // Elapsed time is cut to whole seconds. With a total of 90 and 30,500 ms gone, elapsed
            // is 30 and remaining is 60.
            long elapsed = (System.currentTimeMillis() - this.startTime) / 1000L;
            int remaining = (int)(this.totalSeconds - elapsed);
            remaining = Math.max(0, remaining);
            if (this.remainingSeconds != remaining) {
                this.timeText = TimeFormat.formatTime(remaining);
                this.remainingSeconds = remaining;
                // Reaching 0 zeroes totalSeconds, so later ticks skip the clock until refresh
                // starts a new count.
                if (this.remainingSeconds <= 0) {
                    this.totalSeconds = 0;
                }
            }
        }

    }

    /** 获取当前任务控件 */
    public Friend getQuest() {
        return this.quest;
    }

    /** 获取剩余秒数 */
    public int getRemainingSeconds() {
        return this.remainingSeconds;
    }

    /** 获取格式化后的时间文本 */
    public String getTimeText() {
        return this.timeText;
    }
}
