/*
 * Payment dialog for a HeroInfoView whose description is the label passed in. Both payment choices
 * close this dialog, show a loading view and send op 34 with the barracks' selected id and the
 * hero's slot. The last argument is false for copper and true for gold.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInfoMoneyDialog extends HeroMoneyDialogView
{
  final HeroInfoView view;
  final String label;

  public HeroInfoMoneyDialog(HeroInfoView view, int firstCost, int secondCost, String label)
  {
    super(firstCost, secondCost);
    this.view = view;
    this.label = label;
  }

  @Override
  public String getDescription(HeroMoneyDialogView dialog) {
    return label;
  }

  @Override
  protected void payWithCopper(HeroMoneyDialogView dialog) {
    getManager().pop(dialog);
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp34(BarracksManager.getInstance().getSelectedId(), HeroInfoView.getHero(view).getSlot(), false);
  }

  @Override
  protected void payWithGold(HeroMoneyDialogView dialog) {
    getManager().pop(dialog);
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp34(BarracksManager.getInstance().getSelectedId(), HeroInfoView.getHero(view).getSlot(), true);
  }
}
