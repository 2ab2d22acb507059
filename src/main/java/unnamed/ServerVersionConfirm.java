/*
 * Confirm dialog for a version notice from LoginServerHandler. Confirming asks the platform to
 * open the response's value and then exits the app. Cancelling continues login behind a loading
 * view only when the notice is not enabled.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

class ServerVersionConfirm extends ConfirmDialogHandler
{

    final LoginServerHandler handler;
    final String message;
    final KeyValueResponse info;

    ServerVersionConfirm(LoginServerHandler handler, String message, KeyValueResponse info)
    {
        this.handler = handler;
        this.message = message;
        this.info = info;
    }

    @Override
    public String getTitle()
    {
        return message;
    }

    @Override
    public void onConfirm(ConfirmDialogView view)
    {
        try
        {
            GameMIDlet.instance.platformRequest(info.getValue());
        }
        catch(ConnectionException ex)
        {
            // The exception is only printed, so exit still runs after a failed request.
            ex.printStackTrace();
        }
        GameMIDlet.instance.exit();
    }

    @Override
    public void onCancel(ConfirmDialogView view)
    {
        if(!info.isEnabled())
        {
            handler.view.getManager().push(new LoadingView());
            handler.view.doLogin();
        }
    }
}
