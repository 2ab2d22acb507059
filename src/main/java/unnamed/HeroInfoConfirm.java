/*
 * Confirm handler whose title is the text it was given. Confirming shows a loading view and sends
 * op 29 with the hero's sight and slot, read from the view at confirm time.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInfoConfirm extends ConfirmDialogHandler
{
  final HeroInfoView view;
  final String title;

  public HeroInfoConfirm(HeroInfoView view, String title)
  {
    this.view = view;
    this.title = title;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public void onConfirm(ConfirmDialogView dialog) {
    view.getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp29(HeroInfoView.getHero(view).getSight(), HeroInfoView.getHero(view).getSlot());
  }
}
