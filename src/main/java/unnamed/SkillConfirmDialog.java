/*
 * Asks for confirmation with the prompt from getReplaceSkillPrompt. Confirming opens the skill
 * selector for this value set through a static HeroSkillView call.
 */
package unnamed;

import com.lorlevo.hero.view.HeroSkillView;
import com.lorlevo.view.ConfirmDialogView;

public class SkillConfirmDialog extends ConfirmDialogHandler {
   final HeroSkillView view;
   final ValueSet valueSet;

   public SkillConfirmDialog(HeroSkillView view, ValueSet valueSet) {
      this.view = view;
      this.valueSet = valueSet;
   }

   @Override
   public String getTitle() {
      return HeroSkillView.getReplaceSkillPrompt(this.view);
   }

   @Override
   public void onConfirm(ConfirmDialogView confirmDialogView) {
      HeroSkillView.openSkillSelectorFor(view, valueSet);
   }
}
