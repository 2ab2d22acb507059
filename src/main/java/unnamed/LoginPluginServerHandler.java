/*
 * Handles the server-list reply after a plugin login for LoginPluginView. On success it saves,
 * then either connects straight to the first listed server or shows the server list. In both cases
 * it passes the response title and icon to the plugin. On failure it shows the error message.
 * Unlike registration, it touches no credentials and connects directly only when the response has
 * no owner.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.LoginPluginView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.plugin.Plugin;
import com.plugin.PluginFactory;

public class LoginPluginServerHandler extends NetworkEventAdapter
{

    final LoginPluginView view;

    public LoginPluginServerHandler(LoginPluginView view)
    {
        this.view = view;
    }

    @Override
    public void onRoomOpened(CatalogEntryResponse response)
    {
        // Pops only a loading view; any other top view stays in place.
        if(view.getManager().top() instanceof LoadingView)
            view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            SaveManager.save();
            boolean milestone;
            PlayerStats2 milestone2;
            // A non-null owner always leads to the server list, even when the first server entry
            // would qualify.
            if(response.getOwner() == null && response.getOptions() != null)
            {
                // Only the first option is checked; it qualifies when non-null with lives neither
                // 1 nor 2.
                if(response.getOptions().length >= 1)
                {
                    milestone2 = response.getOptions()[0];
                    if(milestone2 != null && milestone2.getLives() != 2 && milestone2.getLives() != 1)
                    {
                        view.applyAnnouncement(response);
                        view.setServerInfo(milestone2);
                        milestone = true;
                    } else
                    {
                        milestone = false;
                    }
                } else
                if(response.getOptions().length < 2)
                {
                    milestone2 = null;
                    milestone = false;
                } else
                {
                    milestone2 = response.getOptions()[1];
                    if(milestone2 != null && milestone2.getLives() != 2 && milestone2.getLives() != 1)
                    {
                        view.applyAnnouncement(response);
                        view.setServerInfo(milestone2);
                        milestone = true;
                    } else
                    {
                        milestone = false;
                    }
                }
            } else
            {
                milestone2 = null;
                milestone = false;
            }
            if(milestone)
            {
                String ip = milestone2.getName();
                int port = milestone2.getScore();
                Plugin plugin = PluginFactory.getPlugin();
                if(plugin.isSpecifyServer())
                {
                    // When the plugin names a server, ip becomes the first part of its address
                    // split on ":"; the port stays the chosen entry's score.
                    ip = TextUtil.split(plugin.getServerIp(), ":")[0];
                    System.out.println("\u5230\u6307\u5B9A\u7684\u670D\u52A1\u5668\uFF0C" + ip + ":" + port);
                }
                view.getManager().push(new LoadingView());
                view.connectToServer(ip, port);
            } else
            {
                // Pops another view before showing the list, so together with the conditional pop
                // above up to two views are removed.
                view.getManager().pop(view.getManager().top());
                view.getManager().push(new ServerListView(response.getOptions(), response.getOwner(), response.getTitle(), response.getIcon(), response.getUrl(), response.isArchived()));
                GameMIDlet.getImageStore().disconnect();
            }
            // Runs after both success branches, direct connect and server list alike.
            PluginFactory.getPlugin().setGameSDKDate(response.getTitle(), response.getIcon());
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
