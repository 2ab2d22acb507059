/*
 * Base for the screens that DialogManager switches between, holding the command list, the command
 * listener, the previous screen and the manager the screen is attached to. attach detaches
 * commands from the old manager before attaching them to the new one. SwitchTask calls attach with
 * null on the leaving screen and with the manager on the entering one. Width and height come from
 * LSZBActivity's scaled size.
 */
package unnamed;

import android.view.View;

import com.app.lszb.LSZBActivity;

import java.util.Enumeration;
import java.util.Vector;

public abstract class Displayable {
  protected CommandListener commandListener;
  Vector commands = new Vector();
  private DialogManager manager;
  Displayable previous;

  private void notifyAdded(Command c, DialogManager d) {
  }

  private void notifyRemoved(Command c, DialogManager d) {
  }

  private void detachCommands(DialogManager m) {
    for (Enumeration e = commands.elements(); e.hasMoreElements(); ) {
      Command c = (Command)e.nextElement();
      notifyRemoved(c, m);
    }
  }

  public void addCommand(Command command) {
    commands.addElement(command);
    if (manager != null)
      notifyAdded(command, manager);
  }

  public void setCommandListener(CommandListener l) {
    commandListener = l;
  }

  public void attachCommands(DialogManager d) {
    for (Enumeration e = commands.elements(); e.hasMoreElements(); ) {
      Command c = (Command)e.nextElement();
      notifyAdded(c, d);
    }
  }

  public abstract void init(Display2 midlet);

  public abstract View getView();

  /**
   * Passing null only detaches, which is how a screen is released when another screen replaces it.
   */
  public void attach(DialogManager manager) {
    if (this.manager != null)
      detachCommands(this.manager);
    this.manager = manager;
    if (manager != null)
      attachCommands(manager);
  }

  public CommandListener getCommandListener() {
    return commandListener;
  }

  public Vector getCommands() {
    return commands;
  }

  public int getWidth() {
    return LSZBActivity.scaledWidth;
  }

  public int getHeight() {
    return LSZBActivity.scaledHeight;
  }
}
