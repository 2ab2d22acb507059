/*
 * Runs the frame loop on its own thread until GameView.running is false, then calls host.exit.
 * Each frame, once the ScreenManager is ready, it drains the event queues that GameView's input
 * callbacks fill, in the order key presses, key releases, pointer presses, drags and pointer
 * releases. It then updates all screens and fires the optional frame callback. Repaint runs every
 * frame even before the manager is ready, because ScreenManager.paint is what sets ready after
 * several full paints. The loop then sleeps out the rest of frameIntervalMs.
 */
package unnamed;

/**
 * 
 * GameLoop是游戏的主循环，在后台线程中分发输入、更新并重绘。
 * 
 *
 */
class GameLoop
  implements Runnable
{
  final GameView game;
  final FrameCallback callback;

  GameLoop(GameView game, FrameCallback callback)
  {
    this.game = game;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    int i;
    PointEvent event;
    while (this.game.running)
      try
      {
        long startTime = System.currentTimeMillis();
        if (this.game.screens.isReady())
        {
          for (i = 0; i < this.game.pendingKeyPresses.size(); i++)
            this.game.screens.keyPressed(((Integer)this.game.pendingKeyPresses.elementAt(i)).intValue());
          // Removes only the dispatched events after dispatch, so events added later stay queued.
          while (i-- > 0) this.game.pendingKeyPresses.removeElementAt(0);
          for (i = 0; i < this.game.pendingKeyReleases.size(); i++)
            this.game.screens.keyReleased(((Integer)this.game.pendingKeyReleases.elementAt(i)).intValue());
          while (i-- > 0) this.game.pendingKeyReleases.removeElementAt(0);
          for (i = 0; i < this.game.pendingPresses.size(); i++)
          {
            event = (PointEvent)this.game.pendingPresses.elementAt(i);
            this.game.screens.pointerPressed(event.x, event.y);
          }
          while (i-- > 0) this.game.pendingPresses.removeElementAt(0);
          for (i = 0; i < this.game.pendingDrags.size(); i++)
          {
            event = (PointEvent)this.game.pendingDrags.elementAt(i);
            this.game.screens.pointerDragged(event.x, event.y);
          }
          while (i-- > 0) this.game.pendingDrags.removeElementAt(0);
          for (i = 0; i < this.game.pendingReleases.size(); i++)
          {
            event = (PointEvent)this.game.pendingReleases.elementAt(i);
            this.game.screens.pointerReleased(event.x, event.y);
          }
          while (i-- > 0) this.game.pendingReleases.removeElementAt(0);
          this.game.screens.updateAll();
          if (this.callback != null)
            this.callback.onFrame();
        }
        // updateTimeMs measures only the repaint call, while frameTimeMs covers the whole frame
        // including event dispatch.
        long repaintStart = System.currentTimeMillis();
        this.game.repaint();
        GameView.updateTimeMs = (System.currentTimeMillis() - repaintStart);
        GameView.frameTimeMs = (System.currentTimeMillis() - startTime);
        // With frameIntervalMs 40 and a 15 ms frame, the loop sleeps 25 ms. A frame over 40 ms
        // starts the next one at once with no catch-up.
        if (GameView.frameTimeMs < GameView.frameIntervalMs)
          Thread.sleep(GameView.frameIntervalMs - GameView.frameTimeMs);
      }
      catch (Exception e)
      {
        // An exception only ends the current frame and is printed. Queued events not yet removed
        // stay queued and are dispatched again next frame.
        e.printStackTrace();
      }
    this.game.host.exit();
  }
}
