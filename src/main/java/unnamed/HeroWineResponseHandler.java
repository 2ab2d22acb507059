/*
 * On both results, pops the top screen and then the wine view itself, so the follow-up dialog
 * replaces the wine view. That dialog shows either the view's success message or the server's
 * error.
 */
package unnamed;

import com.lorlevo.hero.view.HeroWineView;
import com.lorlevo.view.InfoDialogView;

public class HeroWineResponseHandler extends GameListenerAdapter{
    final HeroWineView view;
    public HeroWineResponseHandler(HeroWineView view) {
        this.view = view;
    }
    
    @Override
    public void onAd(EmptyResponse p) {
        view.getManager().pop(view.getManager().top());
        if (p.get_ok() == 1) {
            view.getManager().pop(view);
            view.getManager().push(new InfoDialogView(HeroWineView.getSuccessMessage(view)));
        } else {
            view.getManager().pop(view);
            view.getManager().push(new InfoDialogView(p.get_errorMsg()));
        }
    }
}
