/*
 * Runnable built by PluginLoginCallback.fail. It removes a loading view from the top, if one is
 * there, and shows the failure message in a dialog.
 */
package unnamed;

import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

class PluginLoginFailTask
    implements Runnable
{

    final PluginLoginCallback callback;
    final String message;

    PluginLoginFailTask(PluginLoginCallback callback, String message)
    {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run()
    {
        if(callback.view.getManager().top() instanceof LoadingView)
            callback.view.getManager().pop(callback.view.getManager().top());
        // A null message only dismisses the loading view.
        if(message != null)
            callback.view.getManager().push(new InfoDialogView(message));
    }
}
