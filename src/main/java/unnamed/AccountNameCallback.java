/*
 * Input callback that stores entered text as the registration view's account, which
 * AccountRegisterResponse later copies into the saved login.
 */
package unnamed;

import com.lorlevo.login.view.AccountRegisterView;

public class AccountNameCallback
    implements InputListener
{

    final AccountRegisterView view;

    public AccountNameCallback(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        AccountRegisterView.setAccount(view, string);
    }
}
