/*
 * Plugin callback that does no work itself: each result is wrapped in a Runnable and stored as the
 * view's pendingTask, overwriting any earlier value.
 */
package unnamed;

import com.lorlevo.login.view.LoginPluginView;
import com.plugin.PluginCallBack;

public class PluginLoginCallback
    implements PluginCallBack
{

    final LoginPluginView view;

    public PluginLoginCallback(LoginPluginView view)
    {
        this.view = view;
    }

    @Override
    public void fail(String msg)
    {
        view.pendingTask = new PluginLoginFailTask(this, msg);
    }

    @Override
    public void success(String ipAddress)
    {
        view.pendingTask = new PluginLoginSuccessTask(this, ipAddress);
    }
}
