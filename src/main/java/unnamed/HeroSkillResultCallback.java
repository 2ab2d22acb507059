/*
 * Listens for skill responses on the skill view. Both skill replies drop the top screen and push
 * an error dialog only on failure, while any bonus event makes the view rebuild its skill list.
 */
package unnamed;

import com.lorlevo.hero.view.HeroSkillView;
import com.lorlevo.view.InfoDialogView;

public class HeroSkillResultCallback extends GameListenerAdapter {
   final HeroSkillView view;

   public HeroSkillResultCallback(HeroSkillView view) {
      this.view = view;
   }

   @Override
   public void onAV(EmptyResponse heroLearnSkillEvent) {
      view.getManager().pop(view.getManager().top());
      // On success nothing is pushed, so the screen beneath stays showing.
      if (heroLearnSkillEvent.get_ok() != 1) {
         view.getManager().push(new InfoDialogView(heroLearnSkillEvent.get_errorMsg()));
      }

   }

   @Override
   public void handle(BonusHolder bonusEvent) {
      // The event's content is ignored; any bonus event triggers the refresh.
      HeroSkillView.refreshSkillList(view);
   }

   @Override
   public void onAM(EmptyResponse specialSkillEvent) {
      view.getManager().pop(view.getManager().top());
      if (specialSkillEvent.get_ok() != 1) {
         view.getManager().push(new InfoDialogView(specialSkillEvent.get_errorMsg()));
      }

   }
}
