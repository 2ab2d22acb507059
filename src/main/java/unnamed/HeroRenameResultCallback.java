/*
 * Handles the rename result by popping the top screen. On success it pops a second screen and
 * shows the view's success message; on failure it shows the response's error text.
 */
package unnamed;

import com.lorlevo.hero.view.HeroRenameView;
import com.lorlevo.view.InfoDialogView;

public class HeroRenameResultCallback extends GameListenerAdapter {
   final HeroRenameView view;

   public HeroRenameResultCallback(HeroRenameView view) {
      this.view = view;
   }

   @Override
   public void handleT(EmptyResponse nameChangeEvent) {
      view.getManager().pop(view.getManager().top());
      if (nameChangeEvent.get_ok() == 1) {
         // This pops whatever is now on top, not the view by reference. So it relies on the rename
         // view lying directly beneath the screen popped first.
         view.getManager().pop(view.getManager().top());
         view.getManager().push(new InfoDialogView(HeroRenameView.getSuccessMessage(view)));
      } else {
         view.getManager().push(new InfoDialogView(nameChangeEvent.get_errorMsg()));
      }
   }
}
