/*
 * Keeps one manager per Display2 owner in a static table and tracks which Displayable is current.
 * setCurrent links the new screen to the previous one, records it, and posts a SwitchTask to the
 * owner so the view swap happens on the UI thread. Alerts are routed to showAlert, which leaves
 * the current screen in place and posts a ShowAlertTask to the activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.lszb.LSZBActivity;

import java.util.Hashtable;

public class DialogManager {

  private static final Hashtable instances = new Hashtable(1);
  Displayable current;
  Display2 owner;

  private DialogManager(Display2 owner) {
    this.owner = owner;
  }

  public static DialogManager getInstance(Display2 owner) {
    DialogManager manager = (DialogManager)instances.get(owner);
    if (manager == null) {
      manager = new DialogManager(owner);
      instances.put(owner, manager);
    }
    return manager;
  }

  public Displayable getCurrent() {
      return current;
  }

  public void showAlert(AlertScreen alert, Displayable next) {
      setCurrent(next);
      LSZBActivity instance = (LSZBActivity) Display2.currentActivity;
      instance.post(new ShowAlertTask(this, alert));
  }

  public void setCurrent(Displayable next) {
    if (next != null)
      if (next instanceof AlertScreen)
          this.showAlert((AlertScreen)next, current);
      else if (next != current) {
        Displayable previous = current;
        next.previous = previous;
        // Leaving a form for a canvas hides the soft keyboard that one of the form's text fields
        // may have left open.
        if (next instanceof GameCanvas
                && previous instanceof MenuScreen) {
            System.out.println("back form Form -> Canvas (hide input method)!!!!!!!");
            InputMethodManager imm = (InputMethodManager) Display2.currentActivity
    				.getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(Display2.currentActivity
    			.getCurrentFocus().getWindowToken(),
    				InputMethodManager.HIDE_NOT_ALWAYS);
        }
        current = next;
        owner.post(new SwitchTask(this, previous));
      }
  }

}
