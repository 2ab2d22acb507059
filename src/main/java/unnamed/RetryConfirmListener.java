/*
 * Backs the retry dialog that ConnectTimeoutCallback shows after a lost connection. Confirming
 * pushes a LoadingView, sets waiting so the connection and login handlers act on the outcome, and
 * reconnects. Cancelling resets the stack to the login view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

class RetryConfirmListener extends ConfirmDialogHandler
{
    final ConnectTimeoutCallback parent;

    RetryConfirmListener(ConnectTimeoutCallback owner)
    {
        parent = owner;
    }

    @Override
    public String getTitle()
    {
        return parent.session.reconnectText;
    }

    @Override
    public void onConfirm(ConfirmDialogView view)
    {
        parent.viewManager.push(new LoadingView());
        parent.session.waiting = true;
        GameMIDlet.getDataStore().reconnect();
    }

    @Override
    public void onCancel(ConfirmDialogView view)
    {
        parent.viewManager.clear();
        parent.viewManager.push(LoginViewFactory.createLoginView());
    }
}
