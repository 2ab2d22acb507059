/*
 * Reacts to connection events using the shared NetworkErrorHandler state during a reconnect. The
 * waiting flag, set by RetryConfirmListener before it reconnects, gates the failure and success
 * callbacks. onConnectionLost instead reads activeText, which LoginResponseHandler fills from a
 * server notice, and either offers a retry or returns to the login screen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

class ConnectTimeoutCallback implements ConnectionCallback
{
    final NetworkErrorHandler session;
    final ScreenManager viewManager;

    ConnectTimeoutCallback(NetworkErrorHandler handler, ScreenManager manager)
    {
        session = handler;
        viewManager = manager;
    }

    @Override
    public void onConnectFailed()
    {
        // Only a reconnect in progress is reset: the stack is rebuilt as the login view with the
        // failure message above it, and the wait ends.
        if (session.waiting)
        {
            viewManager.clear();
            viewManager.push(LoginViewFactory.createLoginView());
            viewManager.push(new InfoDialogView(session.connectFailedText));
            session.waiting = false;
        }
    }

    @Override
    public void onConnected()
    {
        if (session.waiting)
        {
            GameMIDlet.getDataStore().getClient().sendOp114(GameMIDlet.version);
        }
    }

    @Override
    public void onConnectionLost()
    {
        if (viewManager.top() instanceof LoadingView)
        {
            viewManager.pop(viewManager.top());
        }

        // A null activeText means no notice arrived before the loss, so the user is asked to
        // retry; otherwise they go back to login with that notice shown.
        if (session.activeText == null)
        {
            viewManager.push(new ConfirmDialogView(new RetryConfirmListener(this)));
        }
        else
        {
            viewManager.clear();
            viewManager.push(LoginViewFactory.createLoginView());
            viewManager.push(new InfoDialogView(session.activeText));
        }

        // Cleared so that a later loss does not reuse an old notice.
        session.activeText = null;
    }
}
