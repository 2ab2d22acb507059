/*
 * The same object must come back from both getLock calls, or notify throws
 * IllegalMonitorStateException.
 */
package unnamed;

import com.app.lszb.LSZBActivity;

/**
 * 在持有活动锁的情况下执行任务，然后唤醒一个等待该锁的线程。
 */
public class SyncRunnable
  implements Runnable
{
  final LSZBActivity activity;
  final Runnable runnable;

  public SyncRunnable(LSZBActivity activity, Runnable runnable)
  {
    this.activity = activity;
    this.runnable = runnable;
  }

  @Override
  public void run()
  {
    synchronized (LSZBActivity.getLock(this.activity))
    {
      this.runnable.run();
      // If the task throws, this line is skipped and the lock is released without waking a waiter.
      LSZBActivity.getLock(this.activity).notify();
      System.out.println("unlock");
      return;
    }
  }
}
