/*
 * Handles the mail list reply for the legion battle menu. It pops the top view, then pushes a
 * battle report list of the returned mails when get_ok is 1, or else a dialog with the server's
 * error message.
 */
package unnamed;

import com.lorlevo.fight.view.LegionBattleMenu;
import com.lorlevo.fight.view.LegionBattleReportList;
import com.lorlevo.view.InfoDialogView;

public class LegionBattleMenuResponseHandler extends GameListenerAdapter {
    final LegionBattleMenu menu;

    public LegionBattleMenuResponseHandler(LegionBattleMenu p_View) {
        this.menu = p_View;
    }

    @Override
    public void handle(MailListResponse p_Response) {
        this.menu.getManager().pop(this.menu.getManager().top());
        if (p_Response.get_ok() == 1) {
            this.menu.getManager().push(new LegionBattleReportList(p_Response.getMails()));
        } else {
            this.menu.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }
}
