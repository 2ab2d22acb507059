/*
 * Wraps an Android AlertDialog as a screen. The constructor fills an AlertDialog.Builder with the
 * title, message and icon, using Display2.currentActivity as its context. addCommand keeps
 * commands sorted by priority and attaches each one as a dialog button. init then builds the
 * dialog from the builder, so commands must be added before init or their buttons will not be on
 * the built dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class AlertScreen extends Screen2 {

    /**
     * 标题
     */
    private String title;
    /**
     * 文字内容
     */
    private String message;
    /**
     * 图标
     */
    private Icon icon;
    /**
     * 类型
     */
    private DisplayType type;
    private long timeout = 3000;
    private Thread thread;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public AlertScreen(String title, String message, Icon icon, DisplayType type) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.type = type;
        this.thread = Thread.currentThread();
        Activity activity = Display2.currentActivity;
        // Display2.currentActivity must already be set, because the builder takes it as the
        // dialog's context.
        builder = new AlertDialog.Builder(activity);
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        if (this.message != null) {
            builder.setMessage(this.message);
        }
        if (this.icon != null) {
            Bitmap b = this.icon.getBitmap();
            BitmapDrawable bm = new BitmapDrawable(b);
            builder.setIcon(bm);
        }
        builder.setCancelable(true);
    }

    @Override
    public View getView() {
        // There is no plain view here; the UI is the dialog from getDialog, which stays null until
        // init has run.
        return null;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void addCommand(Command commadn) {
        // The new command goes in front of the first command with a strictly higher priority, so
        // equal priorities keep the order they were added in. For example, with priorities [1, 3],
        // adding 2 gives [1, 2, 3], and adding another 1 puts it after the existing 1.
        boolean added = false;
        int len = commands.size();
        for (int i = 0; i < len; i++) {
            Command oldCmd = (Command) commands.elementAt(i);
            if (oldCmd.getPriority() > commadn.getPriority()) {
                commands.insertElementAt(commadn, i);
                added = true;
                break;
            }
        }
        if (!added) {
            commands.addElement(commadn);
        }
        // Types 2, 3 and 7 become the negative button and every other type becomes the positive
        // one. The builder holds only one button of each kind, so a later command of the same kind
        // replaces the earlier button's label and listener, while both stay in commands.
        switch (commadn.getType()) {
            case 2:
            case 3:
            case 7:
                builder.setNegativeButton(commadn.getLabel(), new NegativeClickListener(this, commadn));
                break;
            default:
                builder.setPositiveButton(commadn.getLabel(), new PositiveClickListener(this, commadn));
        }
    }

    @Override
    public void init(Display2 display) {
        // This takes a snapshot of the builder's current title, message, icon and buttons.
        dialog = builder.create();
    }
}
