/*
 * Singleton that moves a Schedule's two coordinates forward by fixed steps. On creation it
 * registers a PositionTrackerHandler, which calls setTarget when new schedules arrive in events.
 * advance counts calls against 1000 / GameView.frameIntervalMs, so it expects one call per frame
 * and moves about once a second.
 */
package unnamed;

public class PositionTracker {
    // 实例
    private static PositionTracker instance;
    private Schedule position;
    private double posX;
    private double posY;
    private double stepX;
    private double stepY;
    private int tick;
    // 事件处理
    private GameListenerAdapter handler = new PositionTrackerHandler(this);

    // 构造函数
    private PositionTracker() {
        EventBroadcaster.getInstance().addHandler(this.handler);
    }

    public static PositionTracker getInstance() {
        // 实例化
        if (instance == null) {
            instance = new PositionTracker();
        }
        // 返回实例
        return instance;
    }

    final void setTarget(Schedule pos) {
        if (pos != null) {
            this.position = pos;
            this.posX = pos.getStartAt();
            this.posY = pos.getLastAt();
            // The per-step deltas are the queued and expires values divided by 3600. For example,
            // 7200 gives 2.0 per step.
            this.stepX = ((double) pos.getQueuedAt()) / (double) 3600;
            this.stepY = ((double) pos.getExpiresAt()) / (double) 3600;
            // tick starts at 1, so the first move comes one call sooner than later ones.
            this.tick = 1;
        }
    }

    public void advance() {
        if (this.position != null) {
            // 处理每帧计数
            if (this.tick < 1000 / GameView.frameIntervalMs) {
                // 每帧计数
                this.tick++;
            } else {
                // 重置计数
                this.tick = 0;
                // X、Y座标根据步伐变化
                this.posX = this.posX + this.stepX;
                this.posY = this.posY + this.stepY;
                // 处理当前座标
                this.position.setStartAt((long) ((int) this.posX));
                this.position.setLastAt((long) ((int) this.posY));
            }
        }
    }

    public Schedule getTarget() {
        return this.position;
    }
}
