/*
 * Keeps a stack of Screens in views, with the last element on top. Key events go to the top screen
 * after KeyMapper translation. Pointer events pass from the top down to the first screen that is
 * not HitTestable or whose hitTest accepts the point. Pushing an opaque screen hides those below
 * it, and popping it shows them again down to the next opaque one. Each stack change runs reset,
 * so paint draws the full visible stack for six frames before setting ready; only then do
 * updateAll and GameLoop's input dispatch run.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * 
 * ScreenManager负责管理游戏中的Screens，包括绘图、更新还有处理输入。
 * 
 *
 */
public class ScreenManager
{
  /**
   * Bottom first; the last element is the top screen, which receives keys and is drawn last.
   */
  private Vector views = new Vector();
  /**
   * Set by paint after six full paints following reset. It gates updateAll and input dispatch in
   * GameLoop.
   */
  private boolean ready;
  private Icon background;
  private int frameCounter;
  private int width;
  private int tilesX;
  private int height;
  private int tilesY;
  private KeyMapper keyMapper;

  /**
   * 构造函数。
   * @param width
   * @param height
   * @param keyMapper
   */
  public ScreenManager(int width, int height, KeyMapper keyMapper)
  {
    this.width = width;
    this.height = height;
    this.keyMapper = keyMapper;
    try
    {
      this.background = Icon.fromResource("/mengban.png");
      // Ceiling division: a width of 240 with a 100-pixel tile gives 2 with remainder 40, so a
      // third tile covers the right edge.
      this.tilesX = (width / this.background.getWidth());	// 宽度
      if (width % this.background.getWidth() != 0)
        this.tilesX += 1;
      this.tilesY = (height / this.background.getHeight());	// 高度
      if (height % this.background.getHeight() != 0)
        this.tilesY += 1;
    }
    catch (IOException e)
    {
      // If the image fails to load, background stays null and both tile counts stay 0, so
      // drawBackground draws nothing.
      e.printStackTrace();
    }
  }

  private void drawBackground(Graphics graphics)
  {
    for (int i = 0; i < this.tilesX; i++)
      for (int j = 0; j < this.tilesY; j++)
        graphics.drawImage(this.background, i * this.background.getWidth(), j * this.background.getHeight(), 20);
  }

  /**
   * 重新设置这个类。
   */
  public void reset()
  {
    // Clearing ready stops updates and input dispatch until paint has drawn the full stack six
    // more times.
    this.ready = false;
    this.frameCounter = 0;
  }

  /**
   * 处理键盘按下事件。
   * @param key
   */
  public void keyPressed(int key)
  {
    if ((this.views.isEmpty()) || (this.keyMapper == null))
      return;
    // Without a KeyMapper, key events are dropped rather than passed on untranslated.
    key = this.keyMapper.mapKey(key);
    ((Screen)this.views.lastElement()).keyPressed(key);
  }

  /**
   * 处理指针按下事件。
   * @param x
   * @param y
   */
  public void pointerPressed(int x, int y)
  {
    if (this.views.isEmpty())
      return;
    // Walks from the top down. A HitTestable screen that misses the point lets it fall to the
    // screen below, while the first non-HitTestable screen takes it wherever it lands. If every
    // screen is HitTestable and none accepts the point, the event is dropped.
    for (int i = this.views.size() - 1; i >= 0; i--)
    {
      if (((this.views.elementAt(i) instanceof HitTestable)) && (((HitTestable)this.views.elementAt(i)).hitTest(x, y)))
      {
        ((Screen)this.views.elementAt(i)).pointerPressed(x, y);
        return;
      }
      if (!(this.views.elementAt(i) instanceof HitTestable))
      {
        ((Screen)this.views.elementAt(i)).pointerPressed(x, y);
        return;
      }
    }
  }

  /**
   * 将Screen置入管理器中
   * @param screen
   */
  public void push(Screen screen)
  {
    if (screen == null)
      return;
    int i;
    if (this.views.contains(screen))
    {
      // Re-pushing the top screen returns before attach, onShow and reset, so it has no effect at
      // all.
      if (screen == (Screen)this.views.lastElement())
        return;
      this.views.removeElement(screen);
      this.views.addElement(screen);
    }
    else
    {
      this.views.addElement(screen);
    }
    // An opaque screen hides every screen beneath it, including ones already hidden. The loop
    // stops on reaching the pushed screen, which is now last.
    if (screen.isOpaque())
      for (i = 0; i < this.views.size(); i++)
      {
        Screen below = (Screen)this.views.elementAt(i);
        if (below == screen)
          break;
        below.onHide();
      }
    System.gc();
    // Runs on every push, including a move up from lower in the stack, so onSizeChanged and onShow
    // repeat for that screen.
    screen.attach(this, this.width, this.height);
    screen.onShow();
    reset();
  }

  /**
   * 绘制图形
   * @param graphics
   */
  public void paint(Graphics graphics)
  {
    int i;
    if (this.views.isEmpty())
      return;
    Screen topScreen = (Screen)this.views.lastElement();
    // Once ready, only the top screen renders each frame, unless its isPaintWhenBusy is true.
    if ((!this.ready) || (topScreen.isPaintWhenBusy()))
    {
      // Finds the topmost opaque screen and starts drawing there, since screens below it are
      // covered. With no opaque screen, the loop ends at -1 and drawing starts from the bottom.
      for (i = this.views.size() - 1; i >= 0; i--)
        if (((Screen)this.views.elementAt(i)).isOpaque())
          break;
      if (i < 0)
        i = 0;
      for (; i < this.views.size(); i++)
      {
        Screen screen = (Screen)this.views.elementAt(i);
        // The background tiles are drawn just before the top screen, over any lower screens, when
        // the top screen asks for them.
        if ((i == this.views.size() - 1) && (screen.drawsBackground()))
          drawBackground(graphics);
        screen.render(graphics);
      }
      // After reset, frameCounter goes from 0 to 5 over five paints, and the sixth paint sees 5
      // and sets ready.
      if (this.frameCounter >= 5)
        this.ready = true;
      else
        this.frameCounter += 1;
    }
    else
    {
      topScreen.render(graphics);
    }
  }

  /**
   * 测试是否容纳此Screen。

   */
  public boolean contains(Class screenClass)
  {
    boolean found = false;
    for (int i = 0; i < this.views.size(); i++)
    {
      // Exact class comparison, so instances of subclasses do not match.
      if (this.views.elementAt(i).getClass() != screenClass)
        continue;
      found = true;
      break;
    }
    return found;
  }

  /** 得到Screen

   */
  public Screen find(Class screenClass)
  {
    for (int i = 0; i < this.views.size(); i++)
    {
      // Scans from the bottom, so with several instances the lowest one is returned.
      if (this.views.elementAt(i).getClass() == screenClass)
        return (Screen)this.views.elementAt(i);
    }
    return null;
  }

  /**
   * 移出所有的Screen。
   */
  public void clear()
  {
    // Each screen gets onHide and then onDestroy, bottom to top.
    for (int i = 0; i < this.views.size(); i++)
    {
      ((Screen)this.views.elementAt(i)).onHide();
      ((Screen)this.views.elementAt(i)).onDestroy();
    }
    this.views.removeAllElements();
    reset();
  }

  /**
   * 处理按键抬起。
   */
  public void keyReleased(int key)
  {
    if ((this.views.isEmpty()) || (this.keyMapper == null))
      return;
    key = this.keyMapper.mapKey(key);
    ((Screen)this.views.lastElement()).keyReleased(key);
  }

  /**
   * 处理指针的抬起。
   */
  public void pointerReleased(int x, int y)
  {
    if (this.views.isEmpty())
      return;
    // Same top-down routing as pointerPressed.
    for (int i = this.views.size() - 1; i >= 0; i--)
    {
      if (((this.views.elementAt(i) instanceof HitTestable)) && (((HitTestable)this.views.elementAt(i)).hitTest(x, y)))
      {
        ((Screen)this.views.elementAt(i)).pointerReleased(x, y);
        return;
      }
      if (!(this.views.elementAt(i) instanceof HitTestable))
      {
        ((Screen)this.views.elementAt(i)).pointerReleased(x, y);
        return;
      }
    }
  }

  /**
   * 移出Screen。
   * @param screen
   */
  public void pop(Screen screen)
  {
    if ((screen == null) || (this.views.isEmpty()))
      return;
    int i;
    // A screen not in the stack is ignored, but reset still runs below.
    if (this.views.contains(screen))
    {
      screen.onHide();
      screen.onDestroy();
      this.views.removeElement(screen);
      System.gc();
      // Only an opaque screen re-shows others, from the new top down to and including the next
      // opaque one, whatever position the popped screen held.
      if (screen.isOpaque())
        for (i = 0; i < this.views.size(); i++)
        {
          // Index size-1-i walks from the top: with three screens left, i = 0, 1, 2 visits indexes
          // 2, 1, 0.
          Screen below = (Screen)this.views.elementAt(this.views.size() - 1 - i);
          below.onShow();
          if (below.isOpaque())
            break;
        }
    }
    reset();
  }

  /**
   * 返回视图列表的最后一个元素。
   */
  public Screen top()
  {
    return this.views.isEmpty() ? null : (Screen)this.views.lastElement();
  }

  /**
   * 处理指针拖动事件。
   */
  public void pointerDragged(int x, int y)
  {
    if (this.views.isEmpty())
      return;
    // Same top-down routing as pointerPressed.
    for (int i = this.views.size() - 1; i >= 0; i--)
    {
      if (((this.views.elementAt(i) instanceof HitTestable)) && (((HitTestable)this.views.elementAt(i)).hitTest(x, y)))
      {
        ((Screen)this.views.elementAt(i)).pointerDragged(x, y);
        return;
      }
      if (!(this.views.elementAt(i) instanceof HitTestable))
      {
        ((Screen)this.views.elementAt(i)).pointerDragged(x, y);
        return;
      }
    }
  }

  public void backToScreen(Screen screen)
  {
    if (this.views.contains(screen))
    {
      // Each pop removes the current top and runs its onHide and onDestroy until the target is on
      // top.
      while (top() != screen)
        pop(top());
    }
    else
    {
      System.out.println("WARNING---can not back to view ,because view is not in the list");
    }
  }

  /** 回到此类的Screen
* @param screenClass
*/
public void backTo(Class screenClass)
  {
    int i = 0;
    for (int j = 0; (i == 0) && (j < this.views.size()); j++)
      if (this.views.elementAt(j).getClass() == screenClass)
        i = 1;
    if (i == 0)
    {
      System.out.println("WARNING---can not back to view ,because view is not in the list");
    }
    else
    {
      // Stops at the topmost instance of the class, popping only what lies above it.
      while (top().getClass() != screenClass)
        pop(top());
    }
  }

  /**
   * 停止向量中的所有Screens
   */
  public void stopAll()
  {
    if (this.views.isEmpty())
      return;
    for (int i = 0; i < this.views.size(); i++)
      ((Screen)this.views.elementAt(i)).onStop();
    // After onStop, the stack waits for fresh full paints before updates resume.
    reset();
  }

  /**
   * 恢复向量中的所有Screens
   */
  public void resumeAll()
  {
    if (this.views.isEmpty())
      return;
    for (int i = 0; i < this.views.size(); i++)
      ((Screen)this.views.elementAt(i)).onResume();
  }

  /** 判断ScreenManager是否准备就绪

   */
  public boolean isReady()
  {
    return this.ready;
  }

  /**
   * 更新所有的Screens
   */
  public void updateAll()
  {
    if ((this.views.isEmpty()) || (!this.ready))
      return;
    // Every screen updates, bottom to top, including those hidden beneath an opaque screen.
    for (int i = 0; i < this.views.size(); i++)
      ((Screen)this.views.elementAt(i)).onUpdate();
  }
}
