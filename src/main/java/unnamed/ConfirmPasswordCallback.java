/*
 * Input callback that stores entered text as the change-password view's new password and shows it
 * masked; ChangePasswordResponse later saves this value for login.
 */
package unnamed;

import com.lorlevo.login.view.ChangePasswordView;

public class ConfirmPasswordCallback
    implements InputListener
{

    final ChangePasswordView view;

    public ConfirmPasswordCallback(ChangePasswordView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        ChangePasswordView.setNewPassword(view, string);
        ChangePasswordView.setNewPasswordText(view, ChangePasswordView.toMaskedText(view, ChangePasswordView.getNewPassword(view)));
    }
}
