/*
 * Input callback that stores entered text as the change-password view's old password and shows
 * that value masked through the old-password text.
 */
package unnamed;

import com.lorlevo.login.view.ChangePasswordView;

public class NewPasswordCallback
    implements InputListener
{

    final ChangePasswordView view;

    public NewPasswordCallback(ChangePasswordView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        ChangePasswordView.setOldPassword(view, string);
        ChangePasswordView.setOldPasswordText(view, ChangePasswordView.toMaskedText(view, ChangePasswordView.getOldPassword(view)));
    }
}
