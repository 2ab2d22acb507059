/*
 * Base for one layer on a ScreenManager stack. The manager attaches it with its own size and then
 * drives onShow, onHide, onUpdate, render, onStop, onResume and onDestroy. Input and lifecycle
 * hooks do nothing by default. isOpaque, drawsBackground and isPaintWhenBusy steer how the manager
 * paints the stack and which screens it hides.
 */
package unnamed;

/**
 * 
 * Screen类代表游戏中的一个屏幕，它可以被摧毁还有重建。
 * 
 *
 */
public abstract class Screen
{
  private ScreenManager manager;
  private int width;
  private int height;

  protected void keyPressed(int key)
  {
  }

  /**
   * Called by ScreenManager.push each time the screen is pushed, so onSizeChanged runs again when
   * an existing screen is moved to the top.
   */
  void attach(ScreenManager manager, int width, int height)
  {
    this.manager = manager;
    this.width = width;
    this.height = height;
    onSizeChanged(width, height);
  }

  /**
   * 供子类实现，其图形在这里绘制。
   */
  protected abstract void render(Graphics graphics);

  protected void keyReleased(int key)
  {
  }

  protected void pointerPressed(int x, int y)
  {
  }

  protected abstract void onSizeChanged(int width, int height);

  protected void pointerReleased(int x, int y)
  {
  }

  protected void onResume()
  {
  }

  public int getHeight()
  {
    return this.height;
  }

  protected void pointerDragged(int x, int y)
  {
  }

  protected void onStop()
  {
  }

  public ScreenManager getManager()
  {
    return this.manager;
  }

  protected int getWidth()
  {
    return this.width;
  }

  /**
   * Defaults give a see-through screen that gets the background tiles under it and renders alone
   * once the manager is ready.
   */
  public boolean isOpaque()
  {
    return false;
  }

  public boolean drawsBackground()
  {
    return true;
  }

  public boolean isPaintWhenBusy()
  {
    return false;
  }

  protected void onShow()
  {
  }

  protected void onHide()
  {
  }

  protected abstract void onDestroy();

  protected abstract void onUpdate();
}
