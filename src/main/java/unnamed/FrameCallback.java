/*
 * Frame hook with no arguments or result; implementations keep their own state.
 */
package unnamed;

/**
 * Called by the game loop once per frame, after the screens are updated.
 */
public interface FrameCallback
{
  public abstract void onFrame();
}
