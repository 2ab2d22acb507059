/*
 * Handles the server's reply to an account registration for AccountRegisterView. The kick, mute
 * and ban callbacks all run one handler, which first removes the top view and then branches on the
 * ok flag and the locked flag. On a locked success it saves the entered credentials, then either
 * connects straight to the first listed server or, when that entry can't be used, shows the server
 * list. Failures show the response's error message or description in a dialog.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.AccountRegisterView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.plugin.Plugin;
import com.plugin.PluginFactory;

public class AccountRegisterResponse extends NetworkEventAdapter
{

    final AccountRegisterView view;

    public AccountRegisterResponse(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onRoomKick(CatalogEntryResponse response)
    {
        // Pops the top view before any branch, so each outcome below shows its own view or dialog
        // in its place.
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            if(response.isLocked())
            {
                // Copies the entered credentials into LoginView's static fields and persists them
                // with SaveManager before any connection is attempted.
                LoginView.account = AccountRegisterView.getAccount(view);
                LoginView.password = AccountRegisterView.getPassword(view);
                SaveManager.save();
                boolean milestone;
                PlayerStats2 milestone2;
                // Only the first option is checked; it qualifies for a direct connect when
                // non-null with lives neither 1 nor 2. A null or empty list leaves milestone false
                // and leads to the server list.
                if(response.getOptions() != null)
                {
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
                        // When the plugin names a server, an address such as "host:1234" keeps
                        // only "host"; the port still comes from the chosen entry's score.
                        ip = TextUtil.split(plugin.getServerIp(), ":")[0];
                        System.out.println("\u5230\u6307\u5B9A\u7684\u670D\u52A1\u5668\uFF0C" + ip + ":" + port);
                    }
                    // The loading view goes on the stack before the connection starts.
                    view.getManager().push(new LoadingView());
                    view.connectToServer(ip, port);
                } else
                {
                    // Pops a second view, then shows the full server list. The hint dialog goes on
                    // top only when the response is visible, and the image store connection is
                    // closed.
                    view.getManager().pop(view.getManager().top());
                    view.getManager().push(new ServerListView(response.getOptions(), response.getOwner(), response.getTitle(), response.getIcon(), response.getUrl(), response.isArchived()));
                    if(response.isVisible())
                        view.getManager().push(new InfoDialogView(AccountRegisterView.getImeiExistsHint(view)));
                    GameMIDlet.getImageStore().disconnect();
                }
                // Reported on every locked success, whether a server was joined directly or the
                // list was shown.
                PluginFactory.getPlugin().registerSuccessReport();
            } else
            {
                view.getManager().push(new InfoDialogView(response.getDescription()));
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    /**
     * Mute and ban replies get exactly the same handling as kick.
     */
    @Override
    public void onRoomMute(CatalogEntryResponse response)
    {
        onRoomKick(response);
    }

    @Override
    public void onRoomBan(CatalogEntryResponse response)
    {
        onRoomKick(response);
    }
}
