/*
 * Handles the change-password reply. On success it sets remember-password and stores the account
 * and new password for login, then saves them. It then resets the view stack to a fresh login
 * view, closes the image store connection and shows a dialog on top. Otherwise it shows the
 * server's error message.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.ChangePasswordView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.InfoDialogView;

public class ChangePasswordResponse extends NetworkEventAdapter
{

    final ChangePasswordView view;

    public ChangePasswordResponse(ChangePasswordView view)
    {
        this.view = view;
    }

    @Override
    public void onAccountInfo(EmptyResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            LoginView.rememberPassword = true;
            LoginView.account = ChangePasswordView.getAccount(view);
            LoginView.password = ChangePasswordView.getNewPassword(view);
            SaveManager.save();
            // The clear runs before the pushes, so the login view and its dialog are the only
            // views left.
            view.getManager().clear();
            view.getManager().push(LoginViewFactory.createLoginView());
            GameMIDlet.getImageStore().disconnect();
            view.getManager().push(new InfoDialogView("\u4FEE\u6539\u5BC6\u7801\u6210\u529F"));
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
