/*
 * Passes each entered text to HeroRenameView.setInputName for the view given at construction.
 */
package unnamed;

import com.lorlevo.hero.view.HeroRenameView;

public class HeroRenameListener implements InputListener {
   final HeroRenameView view;

   public HeroRenameListener(HeroRenameView view) {
      this.view = view;
   }

   @Override
   public void onText(String newName) {
      HeroRenameView.setInputName(view, newName);
   }
}
