/*
 * Input callback that stores entered text in the registration view through its promote-code
 * setter, unmasked and unchecked.
 */
package unnamed;

import com.lorlevo.login.view.AccountRegisterView;

public class AccountPhoneCallback
    implements InputListener
{

    final AccountRegisterView view;

    public AccountPhoneCallback(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        AccountRegisterView.setPromoteCode(view, string);
    }
}
