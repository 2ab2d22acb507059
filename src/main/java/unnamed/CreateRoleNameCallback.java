/*
 * Input callback that stores entered text directly as the create-role view's role name, without
 * checks or masking.
 */
package unnamed;

import com.lorlevo.login.view.CreateRoleView;

public class CreateRoleNameCallback
    implements InputListener
{

    final CreateRoleView view;

    public CreateRoleNameCallback(CreateRoleView view)
    {
        this.view = view;
    }

    @Override
    public void onText(String string)
    {
        CreateRoleView.setRoleName(view, string);
    }
}
