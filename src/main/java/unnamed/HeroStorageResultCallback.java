/*
 * Handles two storage replies in the same way. The top screen is popped first. On success the
 * storage view itself is closed and a message from getStoreMessage or getTakeOutMessage appears;
 * on failure the response's error text is shown.
 */
package unnamed;

import com.lorlevo.hero.view.HeroStorageView;
import com.lorlevo.view.InfoDialogView;

public class HeroStorageResultCallback extends GameListenerAdapter {
   final HeroStorageView view;

   public HeroStorageResultCallback(HeroStorageView view) {
      this.view = view;
   }

   @Override
   public void handleG(EmptyResponse heroChangeStoreEvent) {
      view.getManager().pop(view.getManager().top());
      if (heroChangeStoreEvent.get_ok() == 1) {
         // Removes the storage view by reference rather than by stack position.
         view.getManager().pop(view);
         view.getManager().push(new InfoDialogView(HeroStorageView.getStoreMessage(view)));
      } else {
         view.getManager().push(new InfoDialogView(heroChangeStoreEvent.get_errorMsg()));
      }
   }

   @Override
   public void onAe(EmptyResponse heroChangeSoldierEvent) {
      view.getManager().pop(view.getManager().top());
      if (heroChangeSoldierEvent.get_ok() == 1) {
         // Same order as the store reply: pop the top screen, then the view, then push the
         // message.
         view.getManager().pop(view);
         view.getManager().push(new InfoDialogView(HeroStorageView.getTakeOutMessage(view)));
      } else {
         view.getManager().push(new InfoDialogView(heroChangeSoldierEvent.get_errorMsg()));
      }
   }
}
