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
        // The loading view is removed only if it is on top; a null message shows no dialog.
        if(callback.view.getViewManager().getTopView() instanceof LoadingView)
            callback.view.getViewManager().removeView(callback.view.getViewManager().getTopView());
        if(message != null)
            callback.view.getViewManager().addView(new InfoDialogView(message));
    }
}
