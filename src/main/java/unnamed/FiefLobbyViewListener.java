/*
 * Handles server replies for a fief lobby view. Each empty-response handler pops the top view,
 * then shows a success message taken from the lobby or the server's error. Session and kind
 * updates refresh the lobby only when they concern the lobby's own fief id and BarracksManager
 * knows the building. A StateHolder update recomputes the research queue text from the stored fief
 * info.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.fief.view.FiefLobbyView;
import com.lorlevo.view.InfoDialogView;

public class FiefLobbyViewListener extends GameListenerAdapter
{
  public FiefLobbyViewListener(FiefLobbyView view)
  {
    this.view = view;
  }

  @Override
  public void handleB(EmptyResponse response) {
    this.view.getManager().pop(this.view.getManager().top());
    if (response.get_ok() == 1) {
      this.view.getManager().push(new InfoDialogView(FiefLobbyView.getRenameSuccessMsg(this.view)));
    } else {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handleD(EmptyResponse response) {
    this.view.getManager().pop(this.view.getManager().top());
    // On success with an unknown last building id, nothing further is shown and the lobby stays on
    // top.
    if (response.get_ok() == 1) {
      GameState city = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getLastId());
      if (city != null) {
        // The lobby is removed before the field view and dialog are pushed, so those two replace
        // it on the stack.
        this.view.getManager().pop(this.view);
        this.view.getManager().push(new FieldView(city));
        this.view.getManager().push(new InfoDialogView(FiefLobbyView.getAbandonSuccessMsg(this.view)));
      }
    } else {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handle(SessionHolder response)
  {
    if ((response == null) || (response.getSession() == null)) {
      return;
    }

    // The session's rank is compared with the lobby's fief id, and updates for any other fief are
    // ignored.
    int fiefId = response.getSession().getRank();
    if (FiefLobbyView.getFiefId(this.view) == fiefId) {
      GameState field = BarracksManager.getInstance().getBuildingById(fiefId);
      if (field == null) {
        return;
      }

      FiefLobbyView.setFiefInfo(this.view, field);
      // Session updates also reset the displayed name from the building's stats; kind updates
      // below do not.
      String name = field.getStats().getNickname();
      FiefLobbyView.setFiefName(this.view, name);
      FiefLobbyView.refresh(this.view);
    }
  }

  @Override
  public void handle(KindDetail response)
  {
    if ((response == null) || (FiefLobbyView.getFiefId(this.view) != response.getKind())) {
      return;
    }
    GameState field = BarracksManager.getInstance().getBuildingById(FiefLobbyView.getFiefId(this.view));
    if (field == null) {
      return;
    }

    FiefLobbyView.setFiefInfo(this.view, field);
    FiefLobbyView.refresh(this.view);
  }

  @Override
  public void handle(StateHolder holder) {
    // Uses the fief info last stored by a session or kind update; the holder itself is not read.
    FiefLobbyView.setResearchQueueText(this.view, BuildingStats.getCategorySummary(FiefLobbyView.getFiefInfo(this.view)));
  }

  @Override
  public void onP(EmptyResponse resp) {
    // onP and onQ differ only in their success message: the copper message here, the grain message
    // below.
    this.view.getManager().pop(this.view.getManager().top());
    if (resp.get_ok() == 1)
      this.view.getManager().push(new InfoDialogView(FiefLobbyView.getAddCopperSuccessMsg(this.view)));
    else
      this.view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
  }

  @Override
  public void onQ(EmptyResponse resp)
  {
    this.view.getManager().pop(this.view.getManager().top());
    if (resp.get_ok() == 1)
      this.view.getManager().push(new InfoDialogView(FiefLobbyView.getAddGrainSuccessMsg(this.view)));
    else
      this.view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
  }

  final FiefLobbyView view;
}
