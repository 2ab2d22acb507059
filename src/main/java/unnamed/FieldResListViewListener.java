/*
 * On a note list reply it pops the top view, then either opens a BattleStationView with the
 * returned notes and both flags false, or shows the server's error message.
 */
package unnamed;

import com.lorlevo.battle.view.BattleStationView;
import com.lorlevo.field.view.FieldResListView;
import com.lorlevo.view.InfoDialogView;

public class FieldResListViewListener extends GameListenerAdapter
{
  public FieldResListViewListener(FieldResListView view)
  {
    this.view = view;
  }

  @Override
  public void handle(NoteListResponse response) {
    this.view.getManager().pop(this.view.getManager().top());
    if (response.get_ok() == 1) {
      this.view.getManager().push(new BattleStationView(response.getNotes(), false, false));
    }
    else
    {
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  final FieldResListView view;
}
