/*
 * Input callback that saves entered text as the registration view's confirm password and shows it
 * masked.
 */
package unnamed;

import com.lorlevo.login.view.AccountRegisterView;

public class AccountConfirmCallback
    implements InputListener
{

    final AccountRegisterView view;

    public AccountConfirmCallback(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        AccountRegisterView.setConfirmPassword(view, string);
        // Masks the value read back from the view, not the raw argument.
        AccountRegisterView.setConfirmPasswordText(view, AccountRegisterView.toMaskedText(view, AccountRegisterView.getConfirmPassword(view)));
    }
}
