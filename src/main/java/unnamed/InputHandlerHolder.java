/*
 * Holds one shared TextInput. getHandler returns null until init has run, and each call to init
 * replaces the previous instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public class InputHandlerHolder {

    private static TextInput instance;

    public static InputHandler getHandler() {
        return instance;
    }

    public static void init(Activity activity, Handler handler, final View view) {
        instance = new TextInput(activity, handler,view);
    }
}
