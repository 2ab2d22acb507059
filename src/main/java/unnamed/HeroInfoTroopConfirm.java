/*
 * Confirm handler built with three amounts, of which only the first positive one counts. getTitle
 * and onConfirm check the amounts in the same order, so the title always matches the request. Op
 * 22 is sent with the hero's sight and slot, the chosen amount in its own position and zeros in
 * the others.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInfoTroopConfirm extends ConfirmDialogHandler
{
  final HeroInfoView view;
  final int firstAmount;
  final int secondAmount;
  final int thirdAmount;

  public HeroInfoTroopConfirm(HeroInfoView view, int firstAmount, int secondAmount, int thirdAmount)
  {
    this.view = view;
    this.firstAmount = firstAmount;
    this.secondAmount = secondAmount;
    this.thirdAmount = thirdAmount;
  }

  @Override
  public String getTitle() {
    // With no positive amount the title stays empty.
    String title = "";
    if (firstAmount > 0)
      title = HeroInfoView.getFirstTroopText(view);
    else if (secondAmount > 0)
      title = HeroInfoView.getSecondTroopText(view);
    else if (thirdAmount > 0) {
      title = HeroInfoView.getThirdTroopText(view);
    }
    return title;
  }

  @Override
  public void onConfirm(ConfirmDialogView dialog) {
    view.getManager().push(new LoadingView());
    // Example: amounts 0, 5 and 3 send 0, 5, 0, so the third amount is dropped.
    if (firstAmount > 0)
      GameMIDlet.getDataStore().getClient().sendOp22(HeroInfoView.getHero(view).getSight(), HeroInfoView.getHero(view).getSlot(), firstAmount, 0, 0);
    else if (secondAmount > 0)
      GameMIDlet.getDataStore().getClient().sendOp22(HeroInfoView.getHero(view).getSight(), HeroInfoView.getHero(view).getSlot(), 0, secondAmount, 0);
    else if (thirdAmount > 0)
      GameMIDlet.getDataStore().getClient().sendOp22(HeroInfoView.getHero(view).getSight(), HeroInfoView.getHero(view).getSlot(), 0, 0, thirdAmount);
  }
}
