/*
 * Input callback that stores entered text as the change-password view's confirm password and
 * refreshes its display with the masked value read back from the view.
 */
package unnamed;

import com.lorlevo.login.view.ChangePasswordView;

public class PasswordHintCallback
    implements InputListener
{

    final ChangePasswordView view;

    public PasswordHintCallback(ChangePasswordView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        ChangePasswordView.setConfirmPassword(view, string);
        ChangePasswordView.setConfirmPasswordText(view, ChangePasswordView.toMaskedText(view, ChangePasswordView.getConfirmPassword(view)));
    }
}
