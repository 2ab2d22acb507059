/*
 * Confirm dialog for the fief lobby whose title is the lobby's abandon-confirm message. Confirming
 * shows a loading view and sends sendOp239 with the lobby's fief id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.fief.view.FiefLobbyView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class FiefLobbyConfirmHandler extends ConfirmDialogHandler
{
  public FiefLobbyConfirmHandler(FiefLobbyView view)
  {
    this.view = view;
  }

  @Override
  public String getTitle() {
    return FiefLobbyView.getAbandonConfirmMsg(this.view);
  }

  @Override
  public void onConfirm(ConfirmDialogView view) {
    this.view.getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp239(FiefLobbyView.getFiefId(this.view));
  }

  final FiefLobbyView view;
}
