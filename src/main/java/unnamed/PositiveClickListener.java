/*
 * Dialog button callback for a positive command. It passes its command and owning AlertScreen to
 * the screen's commandListener, ignoring the dialog and button index.
 */
package unnamed;

import android.content.DialogInterface;

class PositiveClickListener implements android.content.DialogInterface.OnClickListener {

    final AlertScreen owner;
    final Command command;

    PositiveClickListener(AlertScreen owner, Command command) {
        this.owner = owner;
        this.command = command;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.commandListener.onCommand(command, owner);
    }
}
