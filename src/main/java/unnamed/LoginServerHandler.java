/*
 * Handles the notice reply for LoginServerView. When the reply is enabled or hidden, it shows a
 * ServerVersionConfirm dialog built from the formatted update text; otherwise login continues at
 * once.
 */
package unnamed;

import com.lorlevo.login.view.LoginServerView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class LoginServerHandler extends NetworkEventAdapter
{

    final LoginServerView view;

    public LoginServerHandler(LoginServerView view)
    {
        this.view = view;
    }

    @Override
    public void onNotice(KeyValueResponse response)
    {
        if(response.isEnabled() || response.isHidden())
        {
            // Only a loading view on top is removed before the dialog is pushed.
            if(view.getManager().top() instanceof LoadingView)
                view.getManager().pop(view.getManager().top());
            String body = view.formatUpdateText(response.getSource(), response.isEnabled());
            view.getManager().push(new ConfirmDialogView(new ServerVersionConfirm(this, body, response)));
        } else
        {
            view.doLogin();
        }
    }
}
