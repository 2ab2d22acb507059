/*
 * Drives login using the shared NetworkErrorHandler state. While waiting is true, a
 * KeyValueResponse sends the stored account, token, nickname, phone type and server id as op 287,
 * and the account record then ends the wait and rebuilds the view stack. Outside a wait the record
 * only refreshes the stored fields. SizeResponse picks the notice that ConnectTimeoutCallback
 * shows when the connection drops.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.view.InfoDialogView;

class LoginResponseHandler extends GameListenerAdapter
{
    final NetworkErrorHandler session;

    LoginResponseHandler(NetworkErrorHandler handler)
    {
        session = handler;
    }

    @Override
    public void handle(KeyValueResponse response)
    {
        if (session.waiting)
        {
            // serverId must hold a decimal integer here, or Integer.parseInt throws
            // NumberFormatException.
            GameMIDlet.getDataStore().getClient().sendOp287(
                session.account,
                session.token,
                session.nickname,
                session.phoneType,
                Integer.parseInt(session.serverId)
            );
        }
    }

    @Override
    public void handle(SizeResponse response)
    {
        // Sizes 1, 2 and 3 select the maintenance, locked-account and kicked texts; any other size
        // leaves activeText as it was.
        switch (response.getSize())
        {
            case 1:
                session.activeText = session.maintenanceText;
                break;
            case 2:
                session.activeText = session.accountLockedText;
                break;
            case 3:
                session.activeText = session.kickedText;
        }
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        if (session.waiting)
        {
            // The flag is cleared and the stack emptied before either outcome, so the screen
            // pushed next is the only one left.
            session.waiting = false;
            session.context.clear();

            if (response.get_ok() == 1)
            {
                session.nickname = response.getLabel();

                // A premium record opens CreateRoleView; other records store the account fields
                // and open the FieldView of the building whose id is getTotal().
                if (response.isPremium())
                {
                    session.context.push(new CreateRoleView());
                }
                else
                {
                    session.account = response.getName();
                    session.nickname = response.getLabel();
                    if (response.getPosition() != null)
                    {
                        session.token = response.getPosition().getTitle();
                    }

                    int buildingId = response.getTotal();
                    session.context.push(
                        new FieldView(BarracksManager.getInstance().getBuildingById(buildingId))
                    );
                }
            }
            else
            {
                session.context.push(LoginViewFactory.createLoginView());
                session.context.push(new InfoDialogView(response.get_errorMsg()));
            }
        }
        else if (response.get_ok() == 1 && !response.isPremium())
        {
            session.account = response.getName();
            session.nickname = response.getLabel();
            // serverId is stored only on this non-waiting path, taken from getUrl().
            session.serverId = response.getUrl();

            if (response.getPosition() != null)
            {
                session.token = response.getPosition().getTitle();
            }
        }
    }
}
