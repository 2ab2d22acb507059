/*
 * Handles a LabelsResponse for its PractiseDefenceView. It first pops the top view; on success it
 * joins all labels in order into one string for a new BattleFieldView, and on failure it shows the
 * error message in an InfoDialogView.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.practise.view.PractiseDefenceView;
import com.lorlevo.view.InfoDialogView;

public class PractiseDefenceHandler extends GameListenerAdapter
{

    public PractiseDefenceHandler(PractiseDefenceView practiseDefenceView)
    {
        view = practiseDefenceView;
    }

    @Override
    public void handle(LabelsResponse event)
    {
        view.getManager().pop(view.getManager().top());
        if(event.get_ok() == 1)
        {
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < event.getLabels().length; i++)
                sb.append(event.getLabels()[i]);

            view.getManager().push(new BattleFieldView(sb.toString(), true));
        } else
        {
            view.getManager().push(new InfoDialogView(event.get_errorMsg()));
        }
    }

    final PractiseDefenceView view;
}
