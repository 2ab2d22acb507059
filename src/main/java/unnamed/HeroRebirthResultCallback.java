/*
 * Reacts to the rebirth result by closing the top screen. On success it also closes the rebirth
 * view and shows its success message; otherwise it shows the server's error text.
 */
package unnamed;

import com.lorlevo.hero.view.HeroRebirthView;
import com.lorlevo.view.InfoDialogView;

public class HeroRebirthResultCallback extends GameListenerAdapter {
   final HeroRebirthView view;

   public HeroRebirthResultCallback(HeroRebirthView view) {
      this.view = view;
   }

   @Override
   public void handleM(EmptyResponse heroRebirthEvent) {
      // The top screen goes first. The rebirth confirm step pushes a LoadingView just before it
      // sends its request.
      view.getManager().pop(view.getManager().top());
      // A get_ok() of 1 means success, and any other value takes the error branch.
      if (heroRebirthEvent.get_ok() == 1) {
         view.getManager().pop(view);
         view.getManager().push(new InfoDialogView(HeroRebirthView.getSuccessMsg(view)));
      } else {
         view.getManager().push(new InfoDialogView(heroRebirthEvent.get_errorMsg()));
      }
   }
}
