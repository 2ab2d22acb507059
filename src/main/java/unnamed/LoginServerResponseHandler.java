/*
 * Handles two login-server replies for LoginServerView. handle asks the player to update when the
 * reply is enabled; otherwise it sends op 287 with the view's announcement fields, phone type and
 * server id. onD opens role creation for a premium reply. Otherwise it enters the game in a field
 * view built from the total as a building id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.LoginServerView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.view.InfoDialogView;

public class LoginServerResponseHandler extends GameListenerAdapter
{

    final LoginServerView view;

    public LoginServerResponseHandler(LoginServerView view)
    {
        this.view = view;
    }

    @Override
    public void handle(KeyValueResponse response)
    {
        response.getSource();
        response.isEnabled();
        response.isHidden();
        // When ok is not 1, nothing happens here, not even a pop.
        if(response.get_ok() == 1)
        {
            if(response.isEnabled())
            {
                view.getManager().pop(view.getManager().top());
                view.getManager().push(new InfoDialogView("\u8BF7\u66F4\u65B0\u7248\u672C\u5230" + response.getSource()));
            } else
            if(LoginServerView.getServerInfo(view) != null)
                GameMIDlet.getDataStore().getClient().sendOp287(LoginServerView.getAnnounceTitle(view), LoginServerView.getAnnounceBody(view), LoginServerView.getAnnounceLink(view), view.phoneType, LoginServerView.getServerInfo(view).getId());
        }
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        // A success pops twice: the top view here and another one just below.
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            view.getManager().pop(view.getManager().top());
            if(response.isPremium())
            {
                // Without server info, the premium branch pushes nothing after the pops, and the
                // other branch pushes a field view that never connects.
                if(LoginServerView.getServerInfo(view) != null)
                    view.getManager().push(new CreateRoleView(LoginServerView.getServerInfo(view).getName(), LoginServerView.getServerInfo(view).getId()));
            } else
            {
                MainView.afterLogin = true;
                int id = response.getTotal();
                FieldView fieldView = new FieldView(BarracksManager.getInstance().getBuildingById(id));
                view.getManager().push(fieldView);
                if(LoginServerView.getServerInfo(view) != null)
                    fieldView.connectServer(LoginServerView.getServerInfo(view).getName());
                // Voice 1 plays whether or not the field view connected.
                VoiceManager.getInstance().play(1);
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
