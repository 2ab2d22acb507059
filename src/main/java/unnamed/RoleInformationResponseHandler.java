/*
 * On a PositionHolder event, sets the role view's experience text to xp/gold of ToolManager's
 * current tool, for example 120/500.
 */
package unnamed;

import com.lorlevo.role.view.RoleInformationView;

public class RoleInformationResponseHandler extends GameListenerAdapter {
    // 角色信息界面
    final RoleInformationView view;

    public RoleInformationResponseHandler(RoleInformationView view) {
        this.view = view;
    }

    @Override
    public void handle(PositionHolder response) {

        RoleInformationView.setExpText(this.view,
                ToolManager.getInstance().getCurrentTool().getXp() + "/"
                        + ToolManager.getInstance().getCurrentTool().getGold());
    }
}
