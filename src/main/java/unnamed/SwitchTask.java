/*
 * Runnable that completes a screen switch on the UI thread. It detaches the previous screen, then
 * attaches and initialises the manager's current screen, and passes that screen to LSZBActivity
 * only if it produced a view. The current screen is read when the task runs, not when it was
 * posted.
 */
package unnamed;

import android.view.View;

import com.app.lszb.LSZBActivity;

class SwitchTask implements Runnable {
  final DialogManager manager;
  final Displayable previous;

  SwitchTask(DialogManager manager, Displayable previous) {
    this.manager = manager;
    this.previous = previous;
  }

  public void run() {
    View view = null;
      if (previous != null)
        previous.attach(null);
    if (manager.current != null) {
      manager.current.attach(manager);
      manager.current.init(manager.owner);
      view = manager.current.getView();
    }
    if (view != null){
    	((LSZBActivity) Display2.currentActivity).setScreen(manager.current);
    	System.out.println("switch");
    }
  }
}
