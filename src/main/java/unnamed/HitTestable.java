/*
 * Screens implementing this receive pointer events only where hitTest returns true.
 */
package unnamed;

/**
 * 
 * HitTestable定义了点与区域的碰撞检测。
 * 
 *
 */
public abstract interface HitTestable
{
  public abstract boolean hitTest(int x, int y);
}
