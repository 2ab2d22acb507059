/*
 * Dialog button callback for a negative command. It forwards the click to the owning AlertScreen's
 * commandListener with the screen as the source, ignoring the dialog and button index.
 */
package unnamed;

import android.content.DialogInterface;

class NegativeClickListener implements android.content.DialogInterface.OnClickListener {

    final AlertScreen owner;
    final Command command;

    NegativeClickListener(AlertScreen owner, Command command) {
        this.owner = owner;
        this.command = command;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.commandListener.onCommand(command, owner);
    }
}
