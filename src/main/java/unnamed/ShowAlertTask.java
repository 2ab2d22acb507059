/*
 * On the UI thread, initialises the alert for the manager's owner and then shows its dialog.
 */
package unnamed;

class ShowAlertTask implements Runnable {
  final DialogManager manager;
  final AlertScreen alert;

  ShowAlertTask(DialogManager manager, AlertScreen alert) {
    this.manager = manager;
    this.alert = alert;
  }

  public void run() {
    alert.init(manager.owner);
    alert.getDialog().show();
  }
}
