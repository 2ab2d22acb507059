/*
 * Input callback that stores entered text as the change-password view's account, which
 * ChangePasswordResponse later saves for login.
 */
package unnamed;

import com.lorlevo.login.view.ChangePasswordView;

public class OldPasswordCallback
    implements InputListener
{

    final ChangePasswordView view;

    public OldPasswordCallback(ChangePasswordView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        ChangePasswordView.setAccount(view, string);
    }
}
