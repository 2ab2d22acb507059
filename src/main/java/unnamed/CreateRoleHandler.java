/*
 * Handles role-creation replies for CreateRoleView. handle shows the exists hint when the name is
 * flagged. Otherwise it takes the returned name, picks a random portrait if none was chosen, and
 * opens the success view. onB only replaces the role name with the returned text. Both pop the top
 * view first and show the server error when ok is not 1.
 */
package unnamed;

import com.lorlevo.login.view.CreateRoleSuccessView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.view.InfoDialogView;

public class CreateRoleHandler extends GameListenerAdapter
{

    final CreateRoleView view;

    public CreateRoleHandler(CreateRoleView view)
    {
        this.view = view;
    }

    @Override
    public void handle(TextFlagResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            if(response.isFlagged())
                view.getManager().push(new InfoDialogView(CreateRoleView.getExistsHint(view)));
            else
            if(response.getText() != null && !"".equals(response.getText()))
            {
                CreateRoleView.setRoleName(view, response.getText());
                // -1 means no portrait is chosen. With 4 portrait ids, nextInt(4) gives 0 to 3,
                // and the id string at that index is parsed to an int.
                if(CreateRoleView.getSelectedPortrait(view) == -1)
                {
                    int random = CreateRoleView.getRandom(view).nextInt(CreateRoleView.getPortraitIds(view).length);
                    CreateRoleView.setSelectedPortrait(view, Integer.parseInt(CreateRoleView.getPortraitIds(view)[random]));
                }
                view.getManager().push(new CreateRoleSuccessView(CreateRoleView.getSelectedPortrait(view), CreateRoleView.getRoleName(view), CreateRoleView.isLocked(view), CreateRoleView.getStartName(view), CreateRoleView.getStartPortrait(view)));
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onB(TextFlagResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            if(response.getText() != null && !"".equals(response.getText()))
                CreateRoleView.setRoleName(view, response.getText());
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
