/*
 * Turns two kinds of reply for a PractiseInfoView into screen changes on its manager. Each handler
 * first pops the top view. On success, EntriesAndLinksResponse pops once more and opens a
 * PractiseDefenceView for the selected level. StatBlockResponse pops again only when a
 * PractiseInfoView is then on top, and opens a TowerView. On failure, either handler leaves an
 * InfoDialogView showing the error.
 */
package unnamed;

import com.lorlevo.practise.view.PractiseDefenceView;
import com.lorlevo.practise.view.PractiseInfoView;
import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.InfoDialogView;

public class PractiseInfoHandler extends GameListenerAdapter
{

    public PractiseInfoHandler(PractiseInfoView practiseInfoView)
    {
        view = practiseInfoView;
    }

    @Override
    public void handle(EntriesAndLinksResponse event)
    {
        view.getManager().pop(view.getManager().top());
        if(event.get_ok() == 1)
        {
            view.getManager().pop(view.getManager().top());
            view.getManager().push(new PractiseDefenceView(PractiseInfoView.getSelectedLevel(view), event.getEntries(), event.getLinks()));
        } else
        {
            view.getManager().push(new InfoDialogView(event.get_errorMsg()));
        }
    }

    @Override
    public void handle(StatBlockResponse event)
    {
        view.getManager().pop(view.getManager().top());
        if(event.get_ok() == 1)
        {
            if(view.getManager().top() instanceof PractiseInfoView)
                view.getManager().pop(view.getManager().top());
            view.getManager().push(new TowerView(event));
        } else
        {
            view.getManager().push(new InfoDialogView(event.get_errorMsg()));
        }
    }

    final PractiseInfoView view;
}
