/*
 * Input callback that stores entered text as the registration view's password and shows it masked.
 */
package unnamed;

import com.lorlevo.login.view.AccountRegisterView;

public class AccountPasswordCallback
    implements InputListener
{

    final AccountRegisterView view;

    public AccountPasswordCallback(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        AccountRegisterView.setPassword(view, string);
        // AccountRegisterResponse saves this stored password as the login password after a
        // successful registration.
        AccountRegisterView.setPasswordText(view, AccountRegisterView.toMaskedText(view, AccountRegisterView.getPassword(view)));
    }
}
