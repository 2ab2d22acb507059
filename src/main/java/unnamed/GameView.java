/*
 * Canvas that turns platform input callbacks into queued events and hands painting and visibility
 * changes to a ScreenManager. Key and pointer callbacks only append to Vectors, which GameLoop
 * drains on its own thread. The constructor sizes the ScreenManager from the canvas and starts
 * that thread as its last step. frameIntervalMs, frameTimeMs and updateTimeMs are static and
 * shared by every instance.
 */
package unnamed;

import java.util.Vector;

/**
 * 
 * GameView 类代表游戏的“View”部分。
 * 
 *
 */
public class GameView extends GameCanvas
{
  Display2 host;
  private Thread thread;
  /**
   * Read by GameLoop on each pass; once it is false, the loop ends and calls host.exit.
   */
  boolean running = true;

  /**
   * Target frame length in ms; 40 allows at most 25 frames per second.
   */
  public static int frameIntervalMs = 40;
  Vector pendingKeyPresses = new Vector();
  Vector pendingKeyReleases = new Vector();
  Vector pendingPresses = new Vector();
  Vector pendingReleases = new Vector();
  Vector pendingDrags = new Vector();
  ScreenManager screens;
  /**
   * Last measured whole-frame and repaint times in ms, written by GameLoop each frame.
   */
  public static long frameTimeMs;
  public static long updateTimeMs;

  /** 构造函数
   * @param host
 * @param keyMapper
 * @param callback
 */
  public GameView(Display2 host, KeyMapper keyMapper, FrameCallback callback)
  {
    setVisible(true);
    this.host = host;
    // The manager keeps the canvas size measured at this point.
    this.screens = new ScreenManager(getWidth(), getHeight(), keyMapper);
    this.thread = new Thread(new GameLoop(this, callback));
    this.thread.start();
  }

  /**
   * 获取ScreenManager
   */
  public ScreenManager getScreens()
  {
    return this.screens;
  }

  /**
   * 处理按下键盘的操作。
   */
  @Override
  protected void keyPressed(int key)
  {
    // Only queues the key, because dispatch happens later on the GameLoop thread.
    this.pendingKeyPresses.addElement(new Integer(key));
  }

  @Override
  protected void pointerDragged(int x, int y)
  {
    this.pendingDrags.addElement(new PointEvent(this, x, y));
  }

  /**
   * 绘制图形。
   */
  @Override
  protected void paint(Graphics graphics)
  {
    this.screens.paint(graphics);
  }

  /**
   * 暂停游戏并保存数据。
   */
  @Override
  public void hideNotify()
  {
    // stopAll also resets readiness, so updates and input wait until paint has run several full
    // frames again.
    this.screens.stopAll();
  }

  @Override
  protected void keyReleased(int key)
  {
    this.pendingKeyReleases.addElement(new Integer(key));
  }

  @Override
  protected void pointerPressed(int x, int y)
  {
    this.pendingPresses.addElement(new PointEvent(this, x, y));
  }

  /**
   * 恢复已被暂停的游戏。
   */
  @Override
  public void showNotify()
  {
    // Unlike stopAll, resuming does not reset readiness.
    this.screens.resumeAll();
  }

  @Override
  protected void pointerReleased(int x, int y)
  {
    this.pendingReleases.addElement(new PointEvent(this, x, y));
  }

  /**
   * 获取帧间隔时间
   */
  public int getFrameInterval()
  {
    return frameIntervalMs;
  }
}
