package unnamed;

import com.lorlevo.hero.view.HeroStorageView;
import com.lorlevo.view.InfoDialogView;

/**
 * Handles replies to changing a hero's storage or soldiers; each closes the loading view first.
 */
public class HeroStorageResultCallback extends GameListenerAdapter {
   final HeroStorageView view;

   public HeroStorageResultCallback(HeroStorageView view) {
      this.view = view;
   }

   @Override
   public void onHeroChangeStore(EmptyResponse heroChangeStoreEvent) {
      view.getManager().close(view.getManager().top());
      if (heroChangeStoreEvent.get_ok() == 1) {
         // On success the storage view closes and a success dialog is shown; on failure the view
         // stays open under the error dialog.
         view.getManager().close(view);
         view.getManager().show(new InfoDialogView(HeroStorageView.getStoreSuccessText(view)));
      } else {
         view.getManager().show(new InfoDialogView(heroChangeStoreEvent.get_errorMsg()));
      }
   }

   @Override
   public void onHeroChangeSoldier(EmptyResponse heroChangeSoldierEvent) {
      view.getManager().close(view.getManager().top());
      if (heroChangeSoldierEvent.get_ok() == 1) {
         view.getManager().close(view);
         view.getManager().show(new InfoDialogView(HeroStorageView.getSoldierSuccessText(view)));
      } else {
         view.getManager().show(new InfoDialogView(heroChangeSoldierEvent.get_errorMsg()));
      }
   }
}
