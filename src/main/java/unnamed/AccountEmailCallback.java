/*
 * Input callback that stores the entered text in the registration view through its phone setter,
 * with no masking or checks.
 */
package unnamed;

import com.lorlevo.login.view.AccountRegisterView;

public class AccountEmailCallback
    implements InputListener
{

    final AccountRegisterView view;

    public AccountEmailCallback(AccountRegisterView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        AccountRegisterView.setPhone(view, string);
    }
}
