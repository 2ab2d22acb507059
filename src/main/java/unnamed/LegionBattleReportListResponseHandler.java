/*
 * Handles the labels reply for a battle report list. It pops the top view. On success it joins the
 * returned labels into one string and opens it in a battle field view marked as a victory; on
 * failure it shows the server error.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.fight.view.LegionBattleReportList;
import com.lorlevo.view.InfoDialogView;

public class LegionBattleReportListResponseHandler extends GameListenerAdapter {
    final LegionBattleReportList list;

    public LegionBattleReportListResponseHandler(LegionBattleReportList p_View) {
        this.list = p_View;
    }

    @Override
    public void handle(LabelsResponse p_Response) {
        this.list.getManager().pop(this.list.getManager().top());
        if (p_Response.get_ok() == 1) {
            // A successful reply with null or empty labels pushes nothing, so only the pop takes
            // effect.
            if (p_Response.getLabels() != null && p_Response.getLabels().length > 0) {
                StringBuffer buff = new StringBuffer();
                for (int i = 0; i < p_Response.getLabels().length; i++) {
                    buff.append(p_Response.getLabels()[i]);
                }
                BattleFieldView bfv = new BattleFieldView(buff.toString(), true);
                bfv.setVictory(true);
                this.list.getManager().push(bfv);
            }
        } else {
            this.list.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }
}
