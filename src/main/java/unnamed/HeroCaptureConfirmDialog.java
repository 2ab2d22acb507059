/*
 * Confirm dialog handler whose title is fixed at construction. When the player confirms, it pushes
 * a loading view on the capture view's stack and sends op 36 with the player's rank and the
 * selected hero's slot.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class HeroCaptureConfirmDialog extends ConfirmDialogHandler
{
  final HeroCaptureView captureView;
  final String title;

  public HeroCaptureConfirmDialog(HeroCaptureView paramHeroCaptureView, String paramString)
  {
    this.captureView = paramHeroCaptureView;
    this.title = paramString;
  }

  @Override
  public String getTitle()
  {
    return this.title;
  }

  @Override
  public void onConfirm(ConfirmDialogView paramConfirmDialogView)
  {
    // The loading view is stored on the capture view before it is pushed, so a reply handler can
    // later pop that same instance.
    HeroCaptureView.setLoadingView(this.captureView, new LoadingView());
    this.captureView.getManager().push(HeroCaptureView.getLoadingView(this.captureView));
    GameMIDlet.getDataStore().getClient().sendOp36(HeroCaptureView.getPlayerInfo(this.captureView).getStats().getRank(), HeroCaptureView.getSelectedHero(this.captureView).getSlot());
  }
}
