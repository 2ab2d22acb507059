/*
 * Money choice dialog for the hero capture view, built with two integers passed to the base dialog
 * and a description message. Both pay methods pop the given dialog, push a new loading view stored
 * on the capture view, and send op 34 with the player's rank and the selected hero's slot. The two
 * methods differ only in the last flag: false for copper, true for gold.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.LoadingView;

public class HeroCaptureMoneyDialog extends HeroMoneyDialogView
{
  final HeroCaptureView captureView;
  final String message;

  public HeroCaptureMoneyDialog(HeroCaptureView paramHeroCaptureView, int paramInt1, int paramInt2, String paramString)
  {
    super(paramInt1, paramInt2);
    this.captureView = paramHeroCaptureView;
    this.message = paramString;
  }

  @Override
  protected void payWithCopper(HeroMoneyDialogView paramHeroMoneyDialogView){
    // The dialog is popped before the loading view is pushed, so the loading view ends up on top.
    getManager().pop(paramHeroMoneyDialogView);
    HeroCaptureView.setLoadingView(this.captureView, new LoadingView());
    getManager().push(HeroCaptureView.getLoadingView(this.captureView));
    GameMIDlet.getDataStore().getClient().sendOp34(HeroCaptureView.getPlayerInfo(this.captureView).getStats().getRank(), HeroCaptureView.getSelectedHero(this.captureView).getSlot(), false);
  }

  @Override
  protected void payWithGold(HeroMoneyDialogView paramHeroMoneyDialogView){
    getManager().pop(paramHeroMoneyDialogView);
    HeroCaptureView.setLoadingView(this.captureView, new LoadingView());
    getManager().push(HeroCaptureView.getLoadingView(this.captureView));
    // The flag is the only difference from the copper path.
    GameMIDlet.getDataStore().getClient().sendOp34(HeroCaptureView.getPlayerInfo(this.captureView).getStats().getRank(), HeroCaptureView.getSelectedHero(this.captureView).getSlot(), true);
  }

  @Override
  public String getDescription(HeroMoneyDialogView paramHeroMoneyDialogView){
    // Ignores its argument and returns the message given at construction.
    return this.message;
  }

  
}
