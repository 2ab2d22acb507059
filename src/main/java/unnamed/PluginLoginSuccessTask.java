/*
 * Runnable built by PluginLoginCallback.success. It stores the returned value as the view's
 * account and starts the gateway connection.
 */
package unnamed;

import com.lorlevo.login.view.LoginPluginView;
import com.plugin.Plugin;
import com.plugin.PluginFactory;

class PluginLoginSuccessTask
    implements Runnable
{

    final PluginLoginCallback callback;
    final String serverAddress;

    PluginLoginSuccessTask(PluginLoginCallback callback, String serverAddress)
    {
        this.callback = callback;
        this.serverAddress = serverAddress;
    }

    @Override
    public void run()
    {
        LoginPluginView.setAccount(callback.view, serverAddress);
        Plugin plugin = PluginFactory.getPlugin();
        if(plugin.isSpecifyServer())
        {
            System.out.println("\u5230\u6307\u5B9A\u7684\u670D\u52A1\u5668\uFF0C" + plugin.getServerIp());
            // A plugin-named server "host:1234" sets the view's ip to "host" and its port to 1234
            // before connecting; parseInt throws NumberFormatException if the part after ":" is
            // not a number.
            String list[] = TextUtil.split(plugin.getServerIp(), ":");
            callback.view.ip = list[0];
            callback.view.port = Integer.parseInt(list[1]);
        }
        callback.view.connectToGateway();
    }
}
